/*
 * Shows one baby's diary as a paged list under a header with cover, day count and photo and video
 * totals, and uploads picked media either as a new diary entry or as a new cover. The selected
 * baby is read from MainNewActivity's babyDiaryFragment, through its bean and pos, and the
 * drop-down grid writes pos. Loading goes out through onRefreshData and comes back in
 * onSuccessGet. Uploading starts from a picker result, splits each file into 2 MiB chunk files
 * held in listStr, and then runs a chain of POSTs in onSuccessPost, where the request number tells
 * which step answered. The fields uploadNum, wcNum, zgNum, addDailyData and selectType carry
 * upload state between those callbacks, and dialog22 shows the upload's progress.
 */
package com.lorbedex.ddb.restructure.diary.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.diary.XzbbxbhyqActivity;
import com.lorbedex.ddb.restructure.diary.adapter.BabyDiaryAdapter;
import com.lorbedex.ddb.restructure.diary.adapter.DiaryMyBabyAdapter;
import com.lorbedex.ddb.restructure.diary.entity.AddDailyDataBean;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryBean;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetBean;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetDataBean;
import com.lorbedex.ddb.restructure.diary.entity.BlockResBean;
import com.lorbedex.ddb.restructure.diary.entity.BlockResYscBean;
import com.lorbedex.ddb.restructure.diary.entity.ChangeCoverBean;
import com.lorbedex.ddb.restructure.diary.entity.PrechunkBean;
import com.lorbedex.ddb.restructure.diary.entity.PrechunkTestBean;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.CircleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Implements UnifiedSync so ScyRequest can hand responses back: onSuccessGet for a diary page,
 * onSuccessPost for the upload steps keyed by the number passed with each request, and onFail for
 * an error from either.
 */
public class BabyDiaryMainFragment extends Fragment implements UnifiedSync {

    private View view;

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout titleRightLl;

    private TextView name;

    private MyRefreshLayout refresh;

    private ListView listTz;

    private LinearLayout nameLl;

    private ImageView titleImg;
    private PopupWindow mPopWindow;
    private LinearLayout ll;

    /**
     * Two header panels that swap visibility: no is shown while listData is empty and yes once it
     * holds anything, including the null placeholder.
     */
    private LinearLayout no;
    private LinearLayout yes;

    private ImageView headImg;
    private TextView ghTv;

    private TextView dayTv;
    private TextView imgNumTv;
    private TextView videoNumTv;

    private BabyDiaryAdapter adapter;

    /**
     * Entries shown by adapter, which is given this same list, so changes here appear after
     * notifyDataSetChanged. A null entry can sit at the front for today's entry, and the id of the
     * last element is the paging key for load-more.
     */
    private List<BabyDiaryGetDataBean.DailyBean> listData;

    private View vw;
    private CircleBarView circle2;
    private TextView text;//圆形进度条的百分比

    /**
     * Progress dialog for an upload, reused for every batch. It is closed on prechunk status 1 or
     * 3, after the final add-entry or change-cover request succeeds, and in onFail.
     */
    private Dialog dialog22;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.baby_diary_main_fragment, null);

        RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = view.findViewById(R.id.title_left_btn);
        titleCenterTv = view.findViewById(R.id.title_center_tv);
        titleRightLl = view.findViewById(R.id.title_right_ll);
        name = view.findViewById(R.id.name);
        ll = view.findViewById(R.id.ll);

        // Pushes the title bar down by the status bar height so it is not drawn beneath it. The
        // cast requires the bar's parent to be a LinearLayout.
        if (relativeLayout != null) {//判断不为空
            // 获得通知栏高度
            int statusHeight = ScyUtil.getStatusBarHeight(getActivity());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(0, statusHeight, 0, 0);
            relativeLayout.setLayoutParams(params);
        }

        titleCenterTv.setText("宝宝日记");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        refresh = view.findViewById(R.id.refresh);
        listTz = view.findViewById(R.id.list_tz);
        nameLl = view.findViewById(R.id.name_ll);
        titleImg = view.findViewById(R.id.title_img);

        View headView = View.inflate(getActivity(), R.layout.baby_diary_main_head_layout, null);
        no = headView.findViewById(R.id.no);
        yes = headView.findViewById(R.id.yes);

        headImg = headView.findViewById(R.id.head_img);
        ghTv = headView.findViewById(R.id.gh_tv);

        dayTv = headView.findViewById(R.id.day_tv);
        imgNumTv = headView.findViewById(R.id.img_num_tv);
        videoNumTv = headView.findViewById(R.id.video_num_tv);

        // Header and footer are added before setAdapter, because older platform versions of
        // ListView reject a header added after an adapter is set. With a header present, list
        // positions run one ahead of listData indexes.
        listTz.addHeaderView(headView);

        View footView = View.inflate(getActivity(), R.layout.baby_diary_main_foot_layout, null);

        listTz.addFooterView(footView);

        listData = new ArrayList<>();

        adapter = new BabyDiaryAdapter(getActivity(), listData);

        listTz.setAdapter(adapter);

        // listData was just created empty, so this shows the no panel until the first page arrives
        // in onSuccessGet.
        if (listData.size() > 0) {
            no.setVisibility(View.GONE);
            yes.setVisibility(View.VISIBLE);
        } else {
            no.setVisibility(View.VISIBLE);
            yes.setVisibility(View.GONE);
        }

        // Pull-down refresh and pull-up load-more are both enabled. The listener below serves both
        // gestures.
        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(true);
        refresh.setEnableRefresh(true);
        refresh.setFloatRefresh(true);

        // Refresh reloads from the start with eid null, and load-more pages from the id of the
        // last entry. onSuccessGet reads eid to choose between clearing and appending, so eid has
        // to be set before each request goes out.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                Integer i = null;
                eid = i;
                onRefreshData(eid);
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // There is nothing to page from when the list is empty or ends in the null
                // placeholder. The placeholder can only be last when no daily entries came back,
                // since it is added first after a clear. In that case the spinner stops and no
                // request is sent.
                if (listData.size() == 0 || listData.get(listData.size() - 1) == null) {
                    refresh.finish();
                    return;
                }
                eid = listData.get(listData.size() - 1).getId();
                onRefreshData(eid);
                super.onLoadMore(refreshLayout);
            }
        });

        // Toggles the baby picker. Before it is shown, babyList is rebuilt from MainNewActivity's
        // babies with one trailing null for the grid's last cell. If MainNewActivity is not
        // active, the list from the previous opening is shown again.
        nameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
                    if (mainNewActivity != null) {
                        babyList.clear();
                        babyList.addAll(mainNewActivity.babyDiaryFragment.bean.getBabies());
                        babyList.add(null);
                    }
                    babyAdapter.notifyDataSetChanged();
                    mPopWindow.showAsDropDown(ll);
                    // Scaling both axes by -1 turns the arrow 180 degrees while the popup is open.
                    // The dismiss listener below sets it back.
                    titleImg.setScaleY(-1);
                    titleImg.setScaleX(-1);
                }
            }
        });

        // popWindow creates mPopWindow, so it has to run before the dismiss listener is set here
        // and before nameLl can be clicked.
        popWindow();

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleImg.setScaleX(1);
                titleImg.setScaleY(1);
            }
        });

        // Changing the cover needs read and write storage grants. From Android 11 (R) on it also
        // needs all-files access, which is requested on the system settings screen with request
        // code 1000. Once all of these are allowed, selectPic(1) opens the single-image picker.
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            selectPic(1);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, 1000);
                        }
                    } else {
                        selectPic(1);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                }
            }
        });

        // Shows the selected baby's label. Status 1 uses the alias name and status 2 the name,
        // while any other status leaves the layout's text. pos must be a valid index into the
        // babies list.
        MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);

        if (mainNewActivity != null) {
            int status = mainNewActivity.babyDiaryFragment.bean.getBabies().get(mainNewActivity.babyDiaryFragment.pos).getStatus();
            switch (status) {
                case 1:
                    name.setText(mainNewActivity.babyDiaryFragment.bean.getBabies().get(mainNewActivity.babyDiaryFragment.pos).getAlias_name());
                    break;

                case 2:
                    name.setText(mainNewActivity.babyDiaryFragment.bean.getBabies().get(mainNewActivity.babyDiaryFragment.pos).getName());
                    break;
            }
        }

        // Adding a diary entry takes the same permission path as the cover, with settings code
        // 2000 and runtime code 11111. It ends in selectUpload allowing up to maximum files.
        titleRightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            selectUpload(maximum);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, 2000);
                        }
                    } else {
                        selectUpload(maximum);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 11111);
                }
            }
        });

        refresh.startRefresh();

        // Built once and kept for the fragment's life. Both cancel switches are off, so the user
        // cannot close it while chunks are in flight.
        vw = View.inflate(getActivity(), R.layout.dialog_gms_progres_upload, null);
        dialog22 = new Dialog(getActivity(), R.style.AddFkDialogNew);
        circle2 = vw.findViewById(R.id.circle2);
        text = vw.findViewById(R.id.text);//圆形进度条的百分比
        dialog22.setCancelable(false);
        dialog22.setCanceledOnTouchOutside(false);
        dialog22.setContentView(vw);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        selectPic(1);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivityForResult(intent, 1000);
                    }
                }
            } else {
                Toast.makeText(getActivity(), "获取储存权限失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 11111) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        selectUpload(maximum);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivityForResult(intent, 2000);
                    }
                }
            } else {
                Toast.makeText(getActivity(), "获取储存权限失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2222 is the cover picker and 3333 the diary picker. The settings codes 2000 and 1000
        // are re-checked whatever the result, since that screen does not report a grant.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        selectUpload(maximum);
                    } else {
                        Toast.makeText(getActivity(), "存储权限获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 2222) {
                refreshAdapter(PictureSelector.obtainMultipleResult(data));
            } else if (requestCode == 3333) {
                refreshAdapterUpload(PictureSelector.obtainMultipleResult(data));
            }
        } else if (requestCode == 2000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    selectUpload(maximum);
                } else {
                    Toast.makeText(getActivity(), "存储权限获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    selectPic(1);
                } else {
                    Toast.makeText(getActivity(), "存储权限获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private int maximum = 6;//选择图片的数量

    /**
     * Paging key of the pending page request: null for the first page, otherwise the id of the
     * last loaded entry. onSuccessGet reads it after the reply, so it must not change between
     * request and response.
     */
    private Integer eid = null;

    /**
     * Opens the gallery for the cover with images only, cropping to a 2250:906 frame without
     * compression, and returns result code 2222. Setting selectType to 2 makes the end of the
     * upload chain call the change-cover endpoint.
     */
    private void selectPic(int maximum) {
        selectType = 2;
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maximum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)//每行显示个数
                .selectionMode(2)//多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()此方法失效
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .withAspectRatio(2250, 906)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(180)//录制视频秒数 默认60s int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(2222);//结果回调onActivityResult code
    }

    /**
     * Turns the cropped pictures into listStr entries, then asks for confirmation. Each file gets
     * a random name, its size, a chunk count, the code from ScyUtil.getFileMD5s and its media
     * kind, and every 2 MiB slice is written to its own file. It reads getCutPath, the cropped
     * copy, whereas refreshAdapterUpload reads getPath.
     */
    private void refreshAdapter(List<LocalMedia> strings) {
        // A new pick replaces the previous batch.
        listStr.clear();
        for (int i = 0; i < strings.size(); i++) {
            PrechunkBean bean = new PrechunkBean();
            // The uploaded name is a random UUID plus the text after the last dot of the path, so
            // the server never receives the local file name.
            bean.setName(UUID.randomUUID() + "." + strings.get(i).getCutPath().split("\\.")[strings.get(i).getCutPath().split("\\.").length - 1]);
            bean.setMime(strings.get(i).getPictureType());
            try {
                bean.setSize(ScyUtil.getFileSize(new File(strings.get(i).getCutPath())));
                // The chunk count is the size divided by 2097152 bytes (2 MiB), rounded up.
                // Example: 5,000,000 bytes gives 2 full chunks with 805,696 left over, so 3.
                // Exactly 4,194,304 gives 2, and anything up to 2,097,152, including an empty
                // file, gives 1.
                if (ScyUtil.getFileSize(new File(strings.get(i).getCutPath())) > 2097152) {
                    if (ScyUtil.getFileSize(new File(strings.get(i).getCutPath())) % 2097152 > 0) {
                        bean.setChunks((int) (ScyUtil.getFileSize(new File(strings.get(i).getCutPath())) / 2097152 + 1));
                    } else {
                        bean.setChunks((int) (ScyUtil.getFileSize(new File(strings.get(i).getCutPath())) / 2097152));
                    }
                } else {
                    bean.setChunks(1);
                }

                bean.setCode(ScyUtil.getFileMD5s(strings.get(i).getCutPath()));//MD5s
                // PNG and JPEG map to image and MP4 to video. For any other type setMedia is not
                // called.
                switch (strings.get(i).getPictureType()) {
                    case "image/png":
                    case "image/jpeg":
                        bean.setMedia("image");
                        break;

                    case "video/mp4":
                        bean.setMedia("video");
                        break;

                }

                List<PrechunkBean.SingleBean> singleBeanList = new ArrayList<>();

                // Chunk j starts at j × 2097152 and is 2097152 bytes long, except the last one,
                // which takes whatever remains. Example: for 5,000,000 bytes, chunk 2 starts at
                // 4,194,304 and holds 805,696 bytes.
                for (int j = 0; j < bean.getChunks(); j++) {
                    PrechunkBean.SingleBean singleBean = new PrechunkBean.SingleBean();
                    String path = strings.get(i).getCutPath();
                    singleBean.setChunk(j);
                    try {
                        RandomAccessFile raf = new RandomAccessFile(path, "rw");
                        int fileLen;
                        if (bean.getChunks() - 1 == j) {//最后一段
                            fileLen = (int) (ScyUtil.getFileSize(new File(path)) - (bean.getChunks() - 1) * 2097152L);
                        } else {
                            fileLen = 2097152;
                        }

                        int offset = (int) (j * 2097152L);

                        //byte数组用于存放上传文件
                        byte[] fileByte = new byte[fileLen];
                        raf.seek(offset);
                        raf.read(fileByte);

                        String uuid = String.valueOf(UUID.randomUUID());

                        // Each chunk is copied to its own file named with a fresh UUID. That copy,
                        // not the source, is what postProgrammeFileUpload later sends.
                        String strBlock = ScyUtil.getDefaultSDPath(getActivity()) + "/_" + uuid;

                        Properties prop = new Properties();
                        prop.setProperty("" + uuid, strBlock);
                        File bloFile = new File(strBlock);
                        FileOutputStream desFileInputStream = new FileOutputStream(bloFile);
                        desFileInputStream.write(fileByte, 0, fileLen);
                        desFileInputStream.close();

                        singleBean.setFile(new File(strBlock));
                        try {
                            singleBeanList.add(singleBean);
                        } catch (Exception e) {
                            e.toString();
                        }

                    } catch (Exception e) {
                        // A failure on any chunk is rethrown and reaches the outer catch, which
                        // leaves the whole file out of listStr. Chunk files already written for
                        // that file stay on disk.
                        throw new RuntimeException(e);
                    }
                }

                bean.setSingleBeans(singleBeanList);

                // A file enters listStr only after all its chunks were written. Its SingleBeans
                // list is later consumed from the front as each chunk uploads.
                listStr.add(bean);
            } catch (Exception e) {
                e.toString();
            }
        }

        // Confirmation dialog. Close only dismisses it, leaving listStr as built until the next
        // pick clears it, and OK starts the upload chain.
        View vw = View.inflate(getActivity(), R.layout.dkfjasldjfsaldfsadfsa, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MeDialog);
        TextView tvClose = vw.findViewById(R.id.close);
        TextView tvOk = vw.findViewById(R.id.ok);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Resets the collected paths, sums every file's chunks into zgNum, shows dialog22 and
        // sends the prechunk request for the first file with request number 1, which onSuccessPost
        // handles.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDailyData = null;
                addDailyData = new AddDailyDataBean();

                addDailyDatalist.clear();
                // wcNum starts at 1 so the bar shows progress as soon as it opens; the percentage
                // uses integer division. Example: 3 chunks in total gives 1 × 100 / 3 = 33%. With
                // no prepared file zgNum stays 0 and the dialog just closes.
                wcNum = 1;
                zgNum = 0;
                for (int j = 0; j < listStr.size(); j++) {
                    zgNum += listStr.get(j).getSingleBeans().size();
                }
                if (zgNum == 0) {
                    dialog.dismiss();
                    return;
                }
                int progress = wcNum * 100 / zgNum;

                dialog22.show();
                circle2.setMaxNum(100);
                circle2.setProgressNum(progress, 0);
                text.setText(progress + "%");

                // uploadNum indexes the file in flight, starting at the first entry of listStr.
                // The list is non-empty here because zgNum was above zero.
                uploadNum = 0;
                PrechunkTestBean bean = new PrechunkTestBean();

                bean.setName(listStr.get(uploadNum).getName());
                bean.setCode(listStr.get(uploadNum).getCode());
                bean.setSize(listStr.get(uploadNum).getSize());
                bean.setMime(listStr.get(uploadNum).getMime());
                bean.setChunks(listStr.get(uploadNum).getChunks());
                bean.setMedia(listStr.get(uploadNum).getMedia());

                // Only the file's metadata goes out here. The status in the reply decides whether
                // chunks follow.
                ScyRequest.postProgramme(getActivity(), "api/diary_file_prechunk", bean, BabyDiaryMainFragment.this, 1, false);

                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(vw);
        dialog.show();
    }

    /**
     * Records which picker opened last: 1 for diary media, 2 for the cover, -1 before either. It
     * is read only at the end of the upload chain to choose the final request.
     */
    private int selectType = -1;
    /**
     * Opens the gallery for a diary entry with images and videos, no cropping and compression on,
     * and returns result code 3333. Setting selectType to 1 makes the finished chain post a new
     * diary entry.
     */
    private void selectUpload(int maximum) {
        selectType = 1;
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maximum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)//每行显示个数
                .selectionMode(2)//多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()此方法失效
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(180)//录制视频秒数 默认60s int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(3333);//结果回调onActivityResult code
    }

    private List<PrechunkBean> listStr = new ArrayList<>();//选取的一批文件

    /**
     * Same preparation as refreshAdapter, but it chunks the file at each item's getPath rather
     * than the crop path. A file that fails is logged with its stack trace and left out.
     */
    private void refreshAdapterUpload(List<LocalMedia> strings) {
        listStr.clear();
        for (int i = 0; i < strings.size(); i++) {
            PrechunkBean bean = new PrechunkBean();
            bean.setName(UUID.randomUUID() + "." + strings.get(i).getPath().split("\\.")[strings.get(i).getPath().split("\\.").length - 1]);
            bean.setMime(strings.get(i).getPictureType());
            try {
                bean.setSize(ScyUtil.getFileSize(new File(strings.get(i).getPath())));
                if (ScyUtil.getFileSize(new File(strings.get(i).getPath())) > 2097152) {
                    if (ScyUtil.getFileSize(new File(strings.get(i).getPath())) % 2097152 > 0) {
                        bean.setChunks((int) (ScyUtil.getFileSize(new File(strings.get(i).getPath())) / 2097152 + 1));
                    } else {
                        bean.setChunks((int) (ScyUtil.getFileSize(new File(strings.get(i).getPath())) / 2097152));
                    }
                } else {
                    bean.setChunks(1);
                }

                bean.setCode(ScyUtil.getFileMD5s(strings.get(i).getPath()));//MD5s
                switch (strings.get(i).getPictureType()) {
                    case "image/png":
                    case "image/jpeg":
                        bean.setMedia("image");
                        break;

                    case "video/mp4":
                        bean.setMedia("video");
                        break;

                }

                List<PrechunkBean.SingleBean> singleBeanList = new ArrayList<>();

                for (int j = 0; j < bean.getChunks(); j++) {
                    PrechunkBean.SingleBean singleBean = new PrechunkBean.SingleBean();
                    String path = strings.get(i).getPath();
                    singleBean.setChunk(j);
                    try {
                        RandomAccessFile raf = new RandomAccessFile(path, "rw");
                        int fileLen;
                        if (bean.getChunks() - 1 == j) {//最后一段
                            fileLen = (int) (ScyUtil.getFileSize(new File(path)) - (bean.getChunks() - 1) * 2097152L);
                        } else {
                            fileLen = 2097152;
                        }

                        int offset = (int) (j * 2097152L);

                        //byte数组用于存放上传文件
                        byte[] fileByte = new byte[fileLen];
                        raf.seek(offset);
                        raf.read(fileByte);

                        String uuid = String.valueOf(UUID.randomUUID());

                        String strBlock = ScyUtil.getDefaultSDPath(getActivity()) + "/_" + uuid;

                        Properties prop = new Properties();
                        prop.setProperty("" + uuid, strBlock);
                        File bloFile = new File(strBlock);
                        FileOutputStream desFileInputStream = new FileOutputStream(bloFile);
                        desFileInputStream.write(fileByte, 0, fileLen);
                        desFileInputStream.close();

                        singleBean.setFile(new File(strBlock));
                        try {
                            singleBeanList.add(singleBean);
                        } catch (Exception e) {
                            e.toString();
                        }

                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                bean.setSingleBeans(singleBeanList);

                listStr.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        View vw = View.inflate(getActivity(), R.layout.dkfjasldjfsaldfsadfsa, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MeDialog);
        TextView tvClose = vw.findViewById(R.id.close);
        TextView tvOk = vw.findViewById(R.id.ok);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same handler as in the cover dialog. selectType, set when the picker opened, is what
        // makes the end of this chain post a diary entry instead of a cover.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDailyData = null;
                addDailyData = new AddDailyDataBean();

                addDailyDatalist.clear();
                wcNum = 1;
                zgNum = 0;
                for (int j = 0; j < listStr.size(); j++) {
                    zgNum += listStr.get(j).getSingleBeans().size();
                }
                if (zgNum == 0) {
                    dialog.dismiss();
                    return;
                }
                int progress = wcNum * 100 / zgNum;

                dialog22.show();
                circle2.setMaxNum(100);
                circle2.setProgressNum(progress, 0);
                text.setText(progress + "%");

                uploadNum = 0;
                PrechunkTestBean bean = new PrechunkTestBean();

                bean.setName(listStr.get(uploadNum).getName());
                bean.setCode(listStr.get(uploadNum).getCode());
                bean.setSize(listStr.get(uploadNum).getSize());
                bean.setMime(listStr.get(uploadNum).getMime());
                bean.setChunks(listStr.get(uploadNum).getChunks());
                bean.setMedia(listStr.get(uploadNum).getMedia());

                ScyRequest.postProgramme(getActivity(), "api/diary_file_prechunk", bean, BabyDiaryMainFragment.this, 1, false);

                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(vw);
        dialog.show();
    }

    /**
     * Requests one page of at most 10 diary entries for the selected baby, with eid as the paging
     * key (null for the first page). If MainNewActivity is not active, bid stays unset on the
     * request. The reply arrives in onSuccessGet.
     */
    public void onRefreshData(Integer i) {
        BabyDiaryGetBean bean = new BabyDiaryGetBean();

        MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
        if (mainNewActivity != null) {
            bean.setBid(mainNewActivity.babyDiaryFragment.bean.getBabies().get(mainNewActivity.babyDiaryFragment.pos).getBid());
        }
        bean.setLimit(10);
        bean.setEid(i);

        ScyRequest.getProgramme(getActivity(), "api/diary_baby_daily", bean, this, 1);
    }

    @Override
    public void onSuccessGet(String jsonStr, int num) {
        Gson gson = new Gson();

        BabyDiaryGetDataBean data = gson.fromJson(jsonStr, new TypeToken<BabyDiaryGetDataBean>(){}.getType());

        dayTv.setText(data.getPreBirthdayDay() + "天");
        imgNumTv.setText("照片:" + data.getInfo().getPhotos());
        videoNumTv.setText("视频:" + data.getInfo().getMovies());

        // Without a cover the hint text is shown. With one, the image loads from baseUrl plus the
        // cover path and the hint is hidden.
        if (data.getInfo().getCover() != null) {
            Glide.with(getActivity()).load(data.getBaseUrl() + data.getInfo().getCover()).into(headImg);
            ghTv.setVisibility(View.GONE);
        } else {
            ghTv.setVisibility(View.VISIBLE);
        }

        if (eid == null) {
            listData.clear();

            if (data.isTodayAdd()) {
                listData.add(null);
            }
        }

        if (data.getDaily().size() > 0) {
            listData.addAll(data.getDaily());
            // The adapter's base URL and today title are updated only when the page has entries.
            adapter.setUrl(data.getBaseUrl(), data.getTodayTitle());
        } else {
            if (eid != null) {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }

        // Recomputed after the merge, so the empty panel shows only when nothing, not even the
        // today placeholder, is listed.
        if (listData.size() > 0) {
            no.setVisibility(View.GONE);
            yes.setVisibility(View.VISIBLE);
        } else {
            no.setVisibility(View.VISIBLE);
            yes.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

        refresh.finish();
    }

    private int uploadNum = -1;//当前上传的文件序号

    private int zgNum = 0;//需上传的分块总数

    private int wcNum = 0;//已完成上传的分块数


    /**
     * Stored paths of finished files in upload order, filled by status 4 prechunk replies and
     * status 2 chunk replies. They become addDailyData's file list at the end.
     */
    private List<AddDailyDataBean.FileBean> addDailyDatalist = new ArrayList<>();

    private AddDailyDataBean addDailyData;
    @Override
    public void onSuccessPost(String jsonStr, int num) {
        Gson gson = new Gson();

        switch (num) {
            case 1://下一个预存

                BlockResYscBean blockResYscBean = gson.fromJson(jsonStr, new TypeToken<BlockResYscBean>(){}.getType());
                // None of this file's chunks are sent, so all of them count toward progress at
                // once. Example: files of 1 and 2 chunks give zgNum 3 and start at 1 × 100 / 3 =
                // 33%. If the first file is already known, wcNum becomes 2 and the bar shows 66%.
                if (blockResYscBean.getStatus() == 4) {//文件已存在
                    AddDailyDataBean.FileBean bean1 = new AddDailyDataBean.FileBean();
                    bean1.setMedia(blockResYscBean.getMedia());
                    bean1.setFilepath(blockResYscBean.getFilepath());
                    addDailyDatalist.add(bean1);
                    Toast.makeText(getActivity(), "上传成功一个文件", Toast.LENGTH_SHORT).show();

                    wcNum += listStr.get(uploadNum).getSingleBeans().size();
                    int progress = wcNum * 100 / zgNum;
                    dialog22.show();
                    circle2.setMaxNum(100);
                    circle2.setProgressNum(progress, 0);
                    text.setText(progress + "%");

                    // Moves to the next file. Once uploadNum passes the last index, the collected
                    // paths go to the endpoint chosen by selectType.
                    uploadNum++;
                    if (listStr.size() > uploadNum) {
                        PrechunkTestBean prechunkBean = new PrechunkTestBean();

                        prechunkBean.setName(listStr.get(uploadNum).getName());
                        prechunkBean.setCode(listStr.get(uploadNum).getCode());
                        prechunkBean.setSize(listStr.get(uploadNum).getSize());
                        prechunkBean.setMime(listStr.get(uploadNum).getMime());
                        prechunkBean.setChunks(listStr.get(uploadNum).getChunks());
                        prechunkBean.setMedia(listStr.get(uploadNum).getMedia());

                        ScyRequest.postProgramme(getActivity(), "api/diary_file_prechunk", prechunkBean, this, 1, false);
                    } else {//全部文件上传完成
                        addDailyData.setFiles(addDailyDatalist);

                        MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
                        if (mainNewActivity != null) {
                            addDailyData.setBid(mainNewActivity.babyDiaryFragment.bean.getBabies().get(mainNewActivity.babyDiaryFragment.pos).getBid());
                        }

                        // selectType 1 posts every collected file as a new diary entry (request
                        // 3). selectType 2 sends the first collected path as the cover (request
                        // 4), and sends no path if none came back.
                        switch (selectType) {
                            case 1:
                                ScyRequest.postProgramme(getActivity(), "api/diary_baby_adddaily", addDailyData, this, 3, false);
                                break;

                            case 2:
                                ChangeCoverBean changeCoverBean = new ChangeCoverBean();
                                changeCoverBean.setBid(addDailyData.getBid());
                                if (addDailyData.getFiles().size() > 0) {
                                    changeCoverBean.setFile(addDailyData.getFiles().get(0).getFilepath());
                                }
                                ScyRequest.postProgramme(getActivity(), "api/diary_baby_changecover", changeCoverBean, this, 4, false);
                                break;
                        }
                    }
                } else if (blockResYscBean.getStatus() == 1 || blockResYscBean.getStatus() == 3) {
                    // 不再继续上传
                    dialog22.dismiss();
                } else {
                    // Any other prechunk status starts sending this file's chunks, head first,
                    // each together with the file's code.
                    ScyRequest.postProgrammeFileUpload(getActivity(), "api/diary_file_chunk", listStr.get(uploadNum).getSingleBeans().get(0), listStr.get(uploadNum).getCode(), this, 2, false);
                }
                break;

            case 2://Block上传成功

                BlockResBean blockResBean = gson.fromJson(jsonStr, new TypeToken<BlockResBean>(){}.getType());
                // Status 2 means the file is complete and its stored path comes back. wcNum is
                // left unchanged on this branch.
                if (blockResBean.getStatus() == 2) {//上传成功
                    AddDailyDataBean.FileBean bean1 = new AddDailyDataBean.FileBean();
                    bean1.setMedia(blockResBean.getMedia());
                    bean1.setFilepath(blockResBean.getFilepath());
                    addDailyDatalist.add(bean1);
                    Toast.makeText(getActivity(), "上传成功一个文件", Toast.LENGTH_SHORT).show();

                    uploadNum++;
                    if (listStr.size() > uploadNum) {
                        PrechunkTestBean prechunkBean = new PrechunkTestBean();

                        prechunkBean.setName(listStr.get(uploadNum).getName());
                        prechunkBean.setCode(listStr.get(uploadNum).getCode());
                        prechunkBean.setSize(listStr.get(uploadNum).getSize());
                        prechunkBean.setMime(listStr.get(uploadNum).getMime());
                        prechunkBean.setChunks(listStr.get(uploadNum).getChunks());
                        prechunkBean.setMedia(listStr.get(uploadNum).getMedia());

                        ScyRequest.postProgramme(getActivity(), "api/diary_file_prechunk", prechunkBean, this, 1, false);
                    } else {//全部文件上传完成
                        addDailyData.setFiles(addDailyDatalist);

                        MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
                        if (mainNewActivity != null) {
                            addDailyData.setBid(mainNewActivity.babyDiaryFragment.bean.getBabies().get(mainNewActivity.babyDiaryFragment.pos).getBid());
                        }

                        switch (selectType) {
                            case 1:
                                ScyRequest.postProgramme(getActivity(), "api/diary_baby_adddaily", addDailyData, this, 3, false);
                                break;

                            case 2:
                                ChangeCoverBean changeCoverBean = new ChangeCoverBean();
                                changeCoverBean.setBid(addDailyData.getBid());
                                if (addDailyData.getFiles().size() > 0) {
                                    changeCoverBean.setFile(addDailyData.getFiles().get(0).getFilepath());
                                }
                                ScyRequest.postProgramme(getActivity(), "api/diary_baby_changecover", changeCoverBean, this, 4, false);
                                break;
                        }
                    }
                } else {
                    // Any other chunk status is treated as acceptance of this chunk. Progress
                    // rises by one, the sent chunk is dropped from the head and the new head is
                    // sent. Example: a 3-chunk file shows 33%, then 66% after chunk 0 and 100%
                    // after chunk 1. The reply to chunk 2 then has to carry status 2, since no
                    // chunk is left.
                    wcNum += 1;
                    int progress = wcNum * 100 / zgNum;
                    dialog22.show();
                    circle2.setMaxNum(100);
                    circle2.setProgressNum(progress, 0);
                    text.setText(progress + "%");

                    listStr.get(uploadNum).getSingleBeans().remove(0);
                    ScyRequest.postProgrammeFileUpload(getActivity(), "api/diary_file_chunk", listStr.get(uploadNum).getSingleBeans().get(0), listStr.get(uploadNum).getCode(), this, 2, false);
                }
                break;

            case 3://添加一条日记内容成功
                // Both final steps close dialog22 and restart the list refresh, so the new entry
                // or cover can show.
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();

                refresh.startRefresh();

                if (dialog22 != null) {
                    dialog22.dismiss();
                }

                break;

            case 4://封面保存替换成功
                if (dialog22 != null) {
                    dialog22.dismiss();
                }
                Toast.makeText(getActivity(), "封面保存替换成功", Toast.LENGTH_SHORT).show();

                refresh.startRefresh();
                break;
        }
    }

    @Override
    public void onFail(int num, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

        refresh.finish();

        if (dialog22 != null && dialog22.isShowing()) {
            dialog22.dismiss();
        }
    }

    //弹出窗口
    private DiaryMyBabyAdapter babyAdapter;
    /**
     * Backing list of the baby grid, shared with babyAdapter. It holds MainNewActivity's babies
     * followed by one null for the extra cell, rebuilt each time the popup opens.
     */
    List<BabyDiaryBean.BabiesDTO> babyList = new ArrayList<>();

    /**
     * Builds the baby picker popup once, as a full-width grid sized to its content and focusable
     * so it takes input while shown. Picking a baby stores its index as pos, updates the title by
     * the same status rule as onCreateView and refreshes the list.
     */
    private void popWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.diary_main_popwindow, null);

        GridView gv = contentView.findViewById(R.id.gv);

        babyAdapter = new DiaryMyBabyAdapter(getActivity(), babyList);

        gv.setAdapter(babyAdapter);

        mPopWindow = new PopupWindow(contentView);

        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度

        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度

        mPopWindow.setFocusable(true);//获取焦点

        //item的点击事件
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopWindow.dismiss();

                // The last position is the trailing null added when the popup opens, so it stands
                // for the extra cell rather than a baby.
                if (babyList.size() - 1 == position) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), XzbbxbhyqActivity.class);
                    startActivity(intent);
                } else {
                    MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
                    if (mainNewActivity != null) {
                        // Writing pos changes the baby used by onRefreshData, by the bid of the
                        // next upload's final request and by the title.
                        mainNewActivity.babyDiaryFragment.pos = position;
                    }
                    int status = babyList.get(position).getStatus();

                    switch (status) {
                        case 1:
                            name.setText(babyList.get(position).getAlias_name());
                            break;

                        case 2:
                            name.setText(babyList.get(position).getName());
                            break;
                    }

                    refresh.startRefresh();
                }
            }
        });
    }
}
