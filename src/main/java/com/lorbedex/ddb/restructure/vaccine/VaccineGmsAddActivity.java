/*
 * Adds an allergy record for a baby. The form has allergen text, an optional date, and up to six
 * photos. Photos come from PictureSelector through request 2222. refreshAdapter appends only
 * compressed paths to mPicList, and the grid adapter reads from that list. Tapping the last grid
 * cell picks more photos unless six are already chosen; other cells open a preview. Save packs
 * babyId, the text, the date text and the photos as Files into a VaccineGmsAddBean for the
 * presenter. onSuccess then sets "VaccineGmsIsRefresh" so the list screen reloads on resume, and
 * closes this screen.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GridViewAdapterSix;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsAddBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineGmsAddPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineGmsAddPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineGmsAddSync;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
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
import java.util.Calendar;
import java.util.List;

public class VaccineGmsAddActivity extends BaseActivity implements VaccineGmsAddSync {
    private ImageView titleLeftBtn;
    private TextView titleRightBtn, titleCenterTv;
    private GridViewAdapterSix mGridViewAddImgAdapter;
    private MyGridView gridView;
    /**
     * Compressed image paths in selection order. GridViewAdapterSix shows this same list, and
     * every added path is followed by notifyDataSetChanged.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * The cap on photos. The counter text in refreshAdapter writes "/6" directly instead of using
     * this field.
     */
    private int MAX_SELECT_PIC_NUM = 6;
    private TextView num;
    /**
     * -1 when the intent has no "babyId". It is copied into the saved bean as is.
     */
    private int babyId = -1;
    private EditText gmyEd;
    private TextView timeTv;
    private VaccineGmsAddPresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_gms_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getIntExtra("babyId", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);//导航栏
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);//返回
        titleRightBtn = (TextView) findViewById(R.id.title_right_btn);//右侧按钮
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);//标题内容
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        gridView = (MyGridView) findViewById(R.id.gridView);
        num = (TextView) findViewById(R.id.num);
        gmyEd = (EditText) findViewById(R.id.gmy_ed);
        timeTv = (TextView) findViewById(R.id.time_tv);
        initGridView();
    }

    /**
     * Called from initView after gridView and timeTv are bound, since both get listeners here.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapterSix(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compares against the number of child views currently laid out, treating the last
                // one as the add cell. With six photos there is nothing left to add, so that cell
                // previews mPicList.get(position) instead.
                if (position == parent.getChildCount() - 1) {//点击的是最后一项
                    if (mPicList.size() == MAX_SELECT_PIC_NUM) {//如果选择的图片的总数达到上限，点击事件是 实现图片的预览功能
                        viewPluImg(position);
                    } else {//否则 选择按钮的功能是 点击出现选择类型的窗口
                        // Without read-storage permission, showTx explains the use first. Its
                        // confirm button then opens the same picker.
                        if (ActivityCompat.checkSelfPermission(VaccineGmsAddActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showTx();
                        } else {
                            // Asks only for the free slots. For example, with 2 photos chosen the
                            // picker allows up to 6 - 2 = 4 more.
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(timeTv);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        //标题
        titleCenterTv.setText("添加过敏史");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presenter = new VaccineGmsAddPresenterImp(this, this);
        titleRightBtn.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Saving needs either allergen text or at least one photo. The date is optional.
                if (gmyEd.getText().toString().equals("") && mPicList.size() == 0) {
                    ScyToast.showTextToas(VaccineGmsAddActivity.this, "请填写过敏原!");
                    return;
                }
                VaccineGmsAddBean vaccineGmsAddBean = new VaccineGmsAddBean();
                vaccineGmsAddBean.setBabyId(babyId);
                vaccineGmsAddBean.setTitle(gmyEd.getText().toString());
                // Sent as the raw text, which is empty when no date was picked.
                vaccineGmsAddBean.setTime(timeTv.getText().toString());

                // Converts each stored path to a File, in the order the photos were chosen.
                List<File> mFile = new ArrayList<>();
                if (mPicList.size() > 0) {
                    for (int i = 0; i < mPicList.size(); i++) {
                        mFile.add(new File(mPicList.get(i)));
                    }
                }
                vaccineGmsAddBean.setList(mFile);

                presenter.saveData(vaccineGmsAddBean);
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * A non-cancelable explanation dialog. Close only dismisses it, while OK opens the picker with
     * the remaining slot count and then dismisses.
     */
    private void showTx() {
        View view = View.inflate(VaccineGmsAddActivity.this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(VaccineGmsAddActivity.this, R.style.MeDialog);
        TextView close, ok, text;
        close = (TextView) view.findViewById(R.id.close);
        ok = (TextView) view.findViewById(R.id.ok);
        text = (TextView) view.findViewById(R.id.tip_text);
        text.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于过敏史服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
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
     * num is the most photos the user can choose this time, at least 1. Compression is on, and
     * refreshAdapter depends on that because it keeps only compressed items. The selection returns
     * to onActivityResult under request code 2222.
     */
    private void selectPic(int num) {
        // 进入相册
        PictureSelector.create(VaccineGmsAddActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 multiple or single
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .recordVideoSecond(180)//视频秒数录制 int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)  true or false
                .forResult(2222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker's request 2222 is handled. A cancelled pick
        // adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2222:
                    // 图片选择结果回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(localMedias);
                    break;
            }
        }
    }

    /**
     * 刷新adapter，只添加压缩后的图片路径
     */
    private void refreshAdapter(List<LocalMedia> localMedias) {
        // Items without a compressed file are skipped. For example, 3 selected items with 2
        // compressed add 2 paths. The counter is refreshed per added item, such as "4/6".
        for (LocalMedia media : localMedias) {
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                mPicList.add(compressPath);

                mGridViewAddImgAdapter.notifyDataSetChanged();
                num.setText(mPicList.size() + "/6");
            }
        }
    }

    /**
     * Opens LookImgActivity with the path under "img". The shared-element view comes from a fresh
     * getView call with no convert view or parent, under the transition name "sharedView".
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(VaccineGmsAddActivity.this, LookImgActivity.class);
        intent.putExtra("img", mPicList.get(position));
        ActivityOptions transitionActivity = ActivityOptions.makeSceneTransitionAnimation(
                VaccineGmsAddActivity.this,
                mGridViewAddImgAdapter.getView(position, null, null),
                "sharedView");
        startActivity(intent, transitionActivity.toBundle());

    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The list screen checks this flag in onResume and reloads once.
        SharedPreferenceHelper.saveBoolean(this, "VaccineGmsIsRefresh", true);
        finish();
    }

    /**
     * Save failures are ignored: the screen stays open with its input intact.
     */
    @Override
    public void onFail(String message) {

    }

    /**
     * Preselects today's date unless the text view already holds a date. In that case the text is
     * split on "-" and read as year, month and day, the same form onDatePicked writes, so
     * reopening the picker shows the earlier choice.
     */
    private void onYearMonthDayPicker(final TextView et) {
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);//获取当前日期的年
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1-based months.
        int mMonth = ca.get(Calendar.MONTH) + 1;//获取当前日期的月
        int mDay = ca.get(Calendar.DAY_OF_MONTH);//获取当前日期的日
        if (!et.getText().toString().equals("")) {
            mYear = Integer.parseInt(et.getText().toString().split("-")[0]);
            mMonth = Integer.parseInt(et.getText().toString().split("-")[1]);
            mDay = Integer.parseInt(et.getText().toString().split("-")[2]);
        }
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);

        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);

        // The range ends at today, so future dates cannot be picked.
        picker.setRangeEnd(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DATE));//结束日期
        picker.setRangeStart(1970, 1, 1);//起始日期
        picker.setSelectedItem(mYear, mMonth, mDay);//默认日期
        picker.setTextColor(Color.BLACK);//字体颜色
        picker.setTextSize(18);//字体大小
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);

        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#33CC9B"));
        picker.setSubmitTextSize(18);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes year-month-day joined with "-", the format that the parsing above
                // expects.
                et.setText(year + "-" + month + "-" + day);
            }
        });
        // The wheel callbacks are empty, so only the final pick changes the text.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }
}
