/*
 * Screen for writing a private diary entry, with a text box capped at 500 characters and a
 * remaining-count label, plus a grid of up to 8 picked images or videos. A grid tap checks the
 * storage read permission and may show an explanation dialog. It then opens the PictureSelector
 * gallery under request code 2222, and onActivityResult passes the picks to refreshAdapter, which
 * appends them to mPicList. Tapping a filled tile opens a viewer through viewPluImg. initView must
 * run before dealLogicAfterInitView, which uses the views found there. Both title buttons only
 * call finish.
 */
package com.lorbedex.ddb.restructure.diary;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diary.adapter.DiaryImgAdapter;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetDataBean;
import com.lorbedex.ddb.restructure.diary.entity.ImgBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建私密日记
 */
public class SmrjAddActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv, num;
    private MyGridView gridView;
    private EditText contentEt;
    /**
     * Holds the picked media in pick order. It is handed to DiaryImgAdapter in initGridView, and
     * every index viewPluImg uses points into it.
     */
    private List<ImgBean> mPicList = new ArrayList<ImgBean>();//实例化用来存储图片地址的List
    private DiaryImgAdapter viewAdapter;
    /**
     * Cap on entries in mPicList. selectPic is only ever asked for the free slots (8 minus the
     * current size), so picks made through this screen stop at 8.
     */
    private int MAX_SELECT_PIC_NUM = 8;
    /**
     * Character limit for contentEt, used both for the counter label and for the over-limit trim
     * in afterTextChanged.
     */
    int wordsNum = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_smrj_add);
    }

    @Override
    public void initView() {
        // The bar layout is only passed to ScyUtil.transportStatusAn and is not kept in a field.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(SmrjAddActivity.this, layout);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        gridView = (MyGridView) findViewById(R.id.gridView);
        contentEt = (EditText) findViewById(R.id.content_et);
        num = (TextView) findViewById(R.id.num);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("私密日记");
        titleRightTv.setText("保存");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save does the same as back: it calls finish, and neither the text nor mPicList is passed
        // anywhere.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {

            // Set by onTextChanged, which runs before afterTextChanged for the same edit, so it
            // already holds the current text when afterTextChanged reads it.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count against the limit. For example, 480 characters gives 20, and the
                // label reads "20/500".
                int shengyu = wordsNum - editable.length();
                num.setText(shengyu + "/" + wordsNum);
                selectionStart = contentEt.getSelectionStart();
                selectionEnd = contentEt.getSelectionEnd();
                // Over the limit, the range from one before the selection start to the selection
                // end is deleted. With a plain cursor that is the single character just typed
                // before it, and the text is then set back into contentEt.
                if (wordNum.length() > wordsNum) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    contentEt.setText(editable);
                    contentEt.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        initGridView();
    }

    private void initGridView() {
        viewAdapter = new DiaryImgAdapter(mContext, mPicList);
        gridView.setAdapter(viewAdapter);
        // The tap position is mapped to mPicList differently depending on whether the grid is
        // full.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At 8 items, grid positions map one-to-one to mPicList. Below the limit, position
                // 0 is the add tile and position p maps to index p-1. For example, with 3 items,
                // tapping position 2 opens index 1.
                if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                    viewPluImg(position);
                } else {
                    if (position == 0) {
                        // Without READ_EXTERNAL_STORAGE the explanation dialog is shown first.
                        // With it, the picker opens directly for the free slots; for example, 3
                        // items gives 5.
                        if (ActivityCompat.checkSelfPermission(SmrjAddActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                        ) {
                            showTx();
                        } else {
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    } else {
                        viewPluImg(position - 1);
                    }
                }
            }
        });
    }

    private void showTx() {
        // Builds the explanation dialog from a custom layout. Because of setCancelable(false),
        // only its two buttons close it.
        View view = View.inflate(SmrjAddActivity.this, R.layout.eeddfasdfadfad, null);
        Dialog dialog = new Dialog(SmrjAddActivity.this, R.style.MeDialog);
        TextView close = view.findViewById(R.id.close);
        TextView ok = view.findViewById(R.id.ok);
        TextView tx_text = view.findViewById(R.id.tip_text);
        String tx = "权限使用说明\n需要申请相机及SDCard的读写权限，用于日记服务";
        tx_text.setText(tx);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // OK opens the picker with the same free-slot count as the granted branch, then dismisses
        // the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Opens the gallery for images and video, with size as the upper bound and 1 as the lower
     * bound. Results return to onActivityResult under request code 2222, which must match the case
     * there. compress(true) is what supplies the compressed path that refreshAdapter reads for
     * images.
     */
    private void selectPic(int size) {
        PictureSelector.create(SmrjAddActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(size)
                .minSelectNum(1)
                .imageSpanCount(4)//每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)//是否可预览图片
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)//存储格式
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)
                .recordVideoSecond(180)
                .isDragFrame(false)
                .forResult(2222);
    }

    /**
     * Results are appended in the order returned. Every "image/" type, PNG included, uses the
     * compressed path and type 0. Every other type keeps the original path and gets type 1, which
     * viewPluImg opens in SeeVideoActivity.
     */
    private void refreshAdapter(List<LocalMedia> data) {
        // notifyDataSetChanged runs after every single append, so it fires once per picked item
        // rather than once per batch.
        for (LocalMedia media : data) {
            //图片取压缩后的路径，其他媒体取原路径
            if (media.getPictureType().startsWith("image/")) {
                String path = media.getCompressPath();
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(path);
                imgBean.setImg_video(0);

                mPicList.add(imgBean);
                viewAdapter.notifyDataSetChanged();
            } else {
                String path = media.getPath();
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(path);
                imgBean.setImg_video(1);

                mPicList.add(imgBean);
                viewAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2222 is handled. A cancelled picker or any other code
        // leaves mPicList untouched.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2222:
                        List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
                        refreshAdapter(pictureList);
                        break;
                }
                break;

        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * position is an index into mPicList, not a grid position. Type 0 opens SeeImgActivity and any
     * other value opens SeeVideoActivity, each getting the local path in a diary file bean under
     * the "ImgBean" key and an empty "base_url".
     */
    private void viewPluImg(int position) {
        // The viewers receive a new FilesBean that carries only the path copied from the ImgBean.
        BabyDiaryGetDataBean.DailyBean.FilesBean file = new BabyDiaryGetDataBean.DailyBean.FilesBean();
        file.setPath(mPicList.get(position).getPath());
        if (mPicList.get(position).getImg_video() == 0) {
            Intent intent = new Intent(SmrjAddActivity.this, SeeImgActivity.class);
            intent.putExtra("ImgBean", file);
            intent.putExtra("base_url", "");
            startActivity(intent);
        } else {
            Intent intent = new Intent(SmrjAddActivity.this, SeeVideoActivity.class);
            intent.putExtra("ImgBean", file);
            intent.putExtra("base_url", "");
            startActivity(intent);
        }
    }
}
