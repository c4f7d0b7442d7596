/*
 * Lets the user write a follow-up question for an order, with up to 500 characters and up to six
 * pictures, and send it. A TextWatcher tracks the text length. Pictures come from the
 * PictureSelector gallery, return through onActivityResult and are stored in mPicList, which the
 * grid adapter displays. The pay button asks for confirmation and then packs the sid from shared
 * preferences, the id extra, the text and the picture files into an EntryProblemBean for
 * presenter.saveData. When the presenter reports success, onSuccess returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GridViewAdapterSix;
import com.lorbedex.ddb.restructure.diagnosis.entity.EntryProblemBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EntryProblemPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.EntryProblemPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.EntryProblemSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EntryProblemActivity extends BaseActivity  implements EntryProblemSync {
    private ImageView titleLeftBtn,showImg;
    private TextView titleCenterTv,pay,rhmsBt;
    private EditText wzmsEt;
    private TextView wzmsNumTv;
    /**
     * Character limit for the description; it is also the denominator in the remaining-count
     * label.
     */
    private int wordsNum = 500;
    private MyGridView gridView;
    /**
     * Paths of the picked, compressed pictures; the list is shared with the grid adapter and read
     * again when sending.
     */
    private List<String> mPicList = new ArrayList<>();
    private GridViewAdapterSix mGridViewAddImgAdapter;
    /**
     * Upper bound on pictures; the gallery is asked only for the slots that are still free.
     */
    private int MAX_SELECT_PIC_NUM = 6;

    /**
     * 1 while show_img is visible and 0 otherwise; rhms_bt switches it.
     */
    private int imgIsShow=0;

    private EntryProblemPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_entry_problem);
    }

    @Override
    public void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, layout);
        wzmsEt=(EditText) findViewById(R.id.wzms_et);
        wzmsNumTv=(TextView) findViewById(R.id.wzms_num_tv);
        gridView=(MyGridView) findViewById(R.id.gridView);
        pay=(TextView) findViewById(R.id.pay);
        rhmsBt=(TextView) findViewById(R.id.rhms_bt);
        showImg=(ImageView) findViewById(R.id.show_img);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("追问问题");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wzmsEt.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示剩余可输入字数
                wzmsNumTv.setText((wordsNum - s.length()) + "/" + wordsNum);
                selectionStart = wzmsEt.getSelectionStart();
                selectionEnd = wzmsEt.getSelectionEnd();
                // Over the limit, the text from one before the selection start up to the selection
                // end is removed, then the text is written back and the cursor is restored.
                // Because setText fires this watcher again, the label is recomputed for the
                // shorter text. With 480 characters typed the label reads "20/500".
                if (wordNum.length() > wordsNum) {
                    //删除超出部分
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    wzmsEt.setText(s);
                    wzmsEt.setSelection(tempSelection);
                }
            }
        });

        initGridView();

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text made only of spaces passes.
                if (wzmsEt.getText().toString().equals("")) {
                    ScyToast.showTextToas(EntryProblemActivity.this,"请输入内容");
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EntryProblemActivity.this);
                    builder.setTitle("提醒")
                            .setMessage("  是否把本次咨询内容发送给医生\n")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    EntryProblemBean problemBean=new EntryProblemBean();
                                    problemBean.setSid(SharedPreferenceHelper.getString(EntryProblemActivity.this,"sid",""));
                                    // The order id comes from the id extra of the launching
                                    // intent; the pictures are sent as File objects built from the
                                    // stored paths.
                                    problemBean.setOrder_id(getIntent().getStringExtra("id"));
                                    problemBean.setContent(wzmsEt.getText().toString());
                                    List<File> list=new ArrayList<>();
                                    for (int i = 0; i < mPicList.size(); i++) {
                                        list.add(new File(mPicList.get(i)));
                                    }
                                    problemBean.setList(list);

                                    presenter.saveData(problemBean);

                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });

        rhmsBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides show_img on each tap and keeps imgIsShow in step.
                if (imgIsShow==1) {
                    imgIsShow=0;
                    showImg.setVisibility(View.GONE);
                }else {
                    showImg.setVisibility(View.VISIBLE);
                    imgIsShow=1;
                }
            }
        });

        // Created last in setup; the confirm handler reads it only after a user tap, by which time
        // it has been assigned.
        presenter=new EntryProblemPresenterImp(this,this);

    }

    /**
     * Binds mPicList to the grid and routes taps either to the gallery or to the preview.
     */
    private void initGridView() {
        // 初始化gridView数据填充
        mGridViewAddImgAdapter = new GridViewAdapterSix(mContext, mPicList) ;
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's last child counts as the add cell. If six pictures are already held,
                // tapping it opens the preview for that position. Otherwise it opens the gallery
                // for the free slots, e.g. 2 held asks for 4, or it first shows the notice when
                // storage read access is not granted. Any other cell previews its own picture.
                if(position == parent.getChildCount() - 1){

                    // 若已达到图片最大数量
                    if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                        viewPluImg(position);

                        // 若未达到图片最大数量，则跳转到相册
                    } else {
                        // 检查权限
                        if (ActivityCompat.checkSelfPermission(EntryProblemActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showTx();
                        }else {
                            // 跳转到相册
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    }

                    // 点击图片进入预览界面
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     *  权限提示框
     */
    private void showTx() {
        // Builds a notice dialog from a custom layout that the back key cannot dismiss. close only
        // dismisses it.
        View inflate = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog d = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) inflate.findViewById(R.id.close);
        TextView ok = (TextView) inflate.findViewById(R.id.ok);
        TextView text = (TextView) inflate.findViewById(R.id.tip_text);
        text.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于追问问题服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        // ok opens the gallery for the free slots and then dismisses the dialog; no permission
        // request is made here.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转到相册
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());

                d.dismiss();
            }
        });
        d.setCancelable(false);//禁止返回键
        d.setContentView(inflate);
        d.show();
    }

    /**
     * 打开相册
     */
    private void selectPic(int selectSize){
        // Opens a multi-select image gallery with a camera entry, allowing from one up to
        // selectSize pictures. Compression is on, so refreshAdapter can read compressed paths, and
        // the result comes back under request code 2222.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectSize)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) //是否可播放音频
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f) // glide 加载图片大小
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//开启同步true或异步false压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)
                .recordVideoSecond(180)//录制视频秒数
                .isDragFrame(false)//是否可拖动裁剪框(固定)
                .forResult(2222);//结果回调onActivityResult code
    }

    /**
     *  刷新图片
     */
    private void refreshAdapter(List<LocalMedia> pathList) {
        // Only items marked as compressed are added, using their compressed path; other items are
        // skipped. The adapter is refreshed after each added item.
        for (LocalMedia localMedia : pathList) {
            if(localMedia.isCompressed()){
                String photoPath= localMedia.getCompressPath();
                mPicList.add(photoPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying 2222, the code selectPic passes to forResult, is
        // treated as gallery output.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2222) {
                List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(pathList);
            }
        }
    }

    /**
     * 点击图片进入预览界面
     */
    private void viewPluImg(int position) {
        // Opens LookImgActivity with the path at position and a shared-element transition named
        // sharedView. The source view is whatever the adapter's getView returns for that position
        // when it is given no recycled view, not the cell on screen.
        startActivity(new Intent(this, LookImgActivity.class)
                        .putExtra("img", mPicList.get(position)),
                ActivityOptions.makeSceneTransitionAnimation(this,
                        mGridViewAddImgAdapter.getView(position, null, null),
                        "sharedView").toBundle());
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(String msg) {
        // Shows the presenter's message, returns RESULT_OK with the extra is set to "1" for the
        // caller, then closes.
        ScyToast.showTextToas(this,msg);
        Intent intent=new Intent();
        intent.putExtra("is","1");
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onFail(String msg) {

    }
}
