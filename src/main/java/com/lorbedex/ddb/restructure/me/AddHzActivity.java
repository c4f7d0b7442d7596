/*
 * Provides a form that creates or edits one record with an avatar, a name, a sex, a birth date and
 * a gestation text, and sends it to the presenter for saving. When an "id" extra is present it
 * asks the presenter for the stored record, and onSuccess(MyHzDetailBean) fills the form from the
 * result. The sex, date and week pickers write straight into their TextViews; the sex choice is
 * also kept in sexType. Save checks the fields, builds an AddHzSyncBean and passes it with any
 * newly picked image path to the presenter. onSuccess(String) then sets a preference flag and
 * closes the screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.entity.AddHzSyncBean;
import com.lorbedex.ddb.restructure.me.entity.HzDataBean;
import com.lorbedex.ddb.restructure.me.entity.MyHzDetailBean;
import com.lorbedex.ddb.restructure.me.presenter.AddHzPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AddHzPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AddHzSync;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddHzActivity extends BaseActivity implements AddHzSync {

    private TextView titleCenterTv,sexTv,dateTv,weekTv,titleRightTv;
    private LinearLayout titleLeftBtn,imgLl,gmsLl,jwbsLl,jzsLl,sexLl,dateLl,weekLl;
    private AvatarImageView img;
    private EditText name;

    /**
     * Local path of the compressed picture picked in this session, and the image argument given to
     * saveData. Only refreshAdapter sets it, so it stays "" when no new picture is picked, even
     * after a stored record has been loaded.
     */
    private String imgStr="";

    /**
     * -1 means a new record. Any other value comes from the "id" extra and puts the screen into
     * edit mode: the record is loaded on start, and the id is put on the bean that gets saved.
     */
    private int id=-1;

    private AddHzPresenter presenter;

    /**
     * Comes from the "type_patient" extra, which ChoiceTypeActivity sets to 1 or 2, and is
     * overwritten by the loaded record's type. While it is -1, no type is set on the saved bean.
     */
    private int type_patient=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_hz);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(LinearLayout)findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        titleRightTv=(TextView)findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,relativeLayout);

        imgLl=(LinearLayout)findViewById(R.id.img_ll);
        img=(AvatarImageView)findViewById(R.id.img);
        name=(EditText) findViewById(R.id.name);
        sexLl=(LinearLayout)findViewById(R.id.sex_ll);
        sexTv=(TextView)findViewById(R.id.sex_tv);
        dateLl=(LinearLayout)findViewById(R.id.date_ll);
        dateTv=(TextView)findViewById(R.id.date_tv);
        weekLl=(LinearLayout)findViewById(R.id.week_ll);
        weekTv=(TextView)findViewById(R.id.week_tv);
        jwbsLl=(LinearLayout)findViewById(R.id.jwbs_ll);
        gmsLl=(LinearLayout)findViewById(R.id.gms_ll);
        jzsLl=(LinearLayout)findViewById(R.id.jzs_ll);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity is both the context and the AddHzSync callback, so the presenter's results
        // come back through the onSuccess overloads below. The presenter is created before the
        // getData call that follows, which needs it.
        presenter=new AddHzPresenterImp(this,this);
        // Example: opened from ChoiceTypeActivity with type_patient=2 and no id, id stays -1,
        // nothing is loaded and the form starts blank. Opened with id=15, a detail request for 15
        // is sent.
        id=getIntent().getIntExtra("id",-1);
        type_patient=getIntent().getIntExtra("type_patient",-1);
        if(id!=-1){
            // Only the id is filled on the query bean.
            HzDataBean hzDataBean=new HzDataBean();
            hzDataBean.setId(id);
            presenter.getData(hzDataBean);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("添加问诊用户信息");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: name, sex, birth date, week. The first one that
                // is missing shows its toast and stops the save, so only one message appears at a
                // time. The name must not equal "" exactly, which means a name of only spaces
                // passes. Date and week are read back from their TextViews, which are set only by
                // the pickers or by a loaded record.
                if(name.getText().toString().equals("")){
                    ScyToast.showTextToas(AddHzActivity.this,"请填写姓名！");
                }else{
                    // A sexType of 0 means no choice has been made yet. showSex or a loaded record
                    // sets it to 1 or 2.
                    if(sexType==0){
                        ScyToast.showTextToas(AddHzActivity.this,"请选择性别！");
                    }else{
                        if(dateTv.getText().toString().equals("")){
                            ScyToast.showTextToas(AddHzActivity.this,"请选择出生日期！");
                        }else{
                            if(weekTv.getText().toString().equals("")){
                                ScyToast.showTextToas(AddHzActivity.this,"请选择孕周！");
                            }else{
                                AddHzSyncBean addHzSyncBean=new AddHzSyncBean();
                                // The id is sent as text, so id 15 becomes "15".
                                if(id!=-1){
                                    addHzSyncBean.setId(id+"");
                                }
                                if(type_patient!=-1){
                                    addHzSyncBean.setType(type_patient);
                                }
                                addHzSyncBean.setName(name.getText().toString());
                                addHzSyncBean.setSex(sexType);
                                addHzSyncBean.setBirthday(dateTv.getText().toString());
                                addHzSyncBean.setGestation(weekTv.getText().toString());
                                // The picked image travels beside the bean, not inside it, and is
                                // "" when no new picture was chosen.
                                presenter.saveData(addHzSyncBean,imgStr);
                            }
                        }
                    }
                }
            }
        });

        imgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only read access to external storage is checked. When it is not granted, an
                // explanation dialog appears, and its OK button opens the picker directly.
                if (ActivityCompat.checkSelfPermission(AddHzActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    showTx();
                }else{
                    // A maximum of 1 gives a single avatar picture.
                    selectPic(1);
                }
            }
        });

        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSex(sexTv);
            }
        });

        dateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(dateTv);
            }
        });

        weekLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeek(weekTv);
            }
        });

        jwbsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row and the next one open the same JwbsHzActivity and differ only in the
                // "from" extra, 1 or 2. Both pass the current, possibly unsaved, text of the name
                // field, and img_head, which holds either the picked local path or the loaded
                // server URL.
                Intent intent=new Intent();
                intent.putExtra("type_patient",type_patient);
                intent.putExtra("id",id);
                intent.putExtra("img_head",img_head);
                intent.putExtra("name",name.getText().toString());
                intent.putExtra("from",1);
                intent.setClass(AddHzActivity.this,JwbsHzActivity.class);
                startActivity(intent);
            }
        });

        gmsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("type_patient",type_patient);
                intent.putExtra("id",id);
                intent.putExtra("img_head",img_head);
                intent.putExtra("name",name.getText().toString());
                intent.putExtra("from",2);
                intent.setClass(AddHzActivity.this,JwbsHzActivity.class);
                startActivity(intent);
            }
        });

        jzsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row opens JzsListActivity with the same extras but without "from".
                Intent intent=new Intent();
                intent.putExtra("type_patient",type_patient);
                intent.putExtra("id",id);
                intent.putExtra("img_head",img_head);
                intent.putExtra("name",name.getText().toString());
                intent.setClass(AddHzActivity.this,JzsListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a non-cancelable dialog, so neither the back key nor a touch outside closes it. Close
     * only dismisses it; OK opens the picker and then dismisses it.
     */
    private void showTx(){
        View dView = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog mCameraDialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) dView.findViewById(R.id.close);
        TextView ok = (TextView) dView.findViewById(R.id.ok);
        TextView tipText=(TextView) dView.findViewById(R.id.tip_text);
        tipText.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于问诊服务");

        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(1);
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setCancelable(false);
        mCameraDialog.setContentView(dView);
        mCameraDialog.show();
    }

    /**
     * Opens the gallery for images only, with camera capture, a 1:1 circular crop and compression.
     * The result returns to onActivityResult under request code 4444, so the code there must match
     * the one passed to forResult.
     */
    private void selectPic(int maxSelectNum){
        PictureSelector.create(AddHzActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1,1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .recordVideoSecond(180)//视频秒数录制 int
                .isDragFrame(false)// 是否可拖动裁剪框(固定) true or false
                .forResult(4444);//结果回调onActivityResult code
    }

    /**
     * Only entries the picker marks as compressed are used. Each one overwrites imgStr and
     * img_head and reloads the avatar, so the last compressed entry wins; with a single selection
     * there is at most one.
     */
    private void refreshAdapter(List<LocalMedia> list) {
        for (LocalMedia l : list) {
            if (l.isCompressed()) {
                img_head = imgStr = l.getCompressPath();
                Glide.with(this).load(imgStr).into(img);
            }
        }
    }

    /**
     * The avatar forwarded to the sub-screens: either a local compressed path from refreshAdapter
     * or the URL built in onSuccess(MyHzDetailBean).
     */
    private String img_head="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous avatar and imgStr stay in place.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 4444:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);
                    break;
            }
        }
    }

    /**
     * 0 means not chosen, 1 shows "男" (male) and 2 shows "女" (female). This value, not the
     * TextView, is what validation checks and what is saved.
     */
    private int sexType=0;

    /**
     * Shows a bottom-sheet dialog with two options. Choosing one writes the label into tv, updates
     * sexType and closes the dialog.
     */
    private void showSex(TextView tv){
        View dView = View.inflate(this, R.layout.fsfadfasdfa, null);
        final Dialog mCameraDialog = new Dialog(this, R.style.MeDialog);
        ImageView close=(ImageView)dView.findViewById(R.id.close);
        LinearLayout nanLl=(LinearLayout)dView.findViewById(R.id.nan_ll);
        TextView nanTv=(TextView)dView.findViewById(R.id.nan_tv);
        ImageView nanImg=(ImageView)dView.findViewById(R.id.nan_img);
        LinearLayout nvLl=(LinearLayout)dView.findViewById(R.id.nv_ll);
        TextView nvTv=(TextView)dView.findViewById(R.id.nv_tv);
        ImageView nvImg=(ImageView)dView.findViewById(R.id.nv_img);

        // The initial highlight reflects the current sexType, so reopening the dialog shows the
        // earlier choice. The chosen option gets the accent text color and a visible mark, and the
        // other option gets neither.
        switch(sexType){
            case 0:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                break;
        }

        nanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText("男");
                sexType=1;
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                mCameraDialog.dismiss();
            }
        });
        nvLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText("女");
                sexType=2;
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                mCameraDialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });

        // Places the dialog at the bottom, full width, with its height fitted to the content and a
        // transparent window background. The window attributes are changed before setContentView
        // and show.
        Window window = mCameraDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);

        // Back or a touch outside closes the dialog without changing sexType or the text.
        mCameraDialog.setCancelable(true);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setContentView(dView);
        mCameraDialog.show();
    }

    /**
     * Opens a date picker limited to "1970-01-01" through "2200-01-01". On Done the listener
     * branches on the dialog's type; for a DatePickerDialog it writes the date formatted by
     * getDateString into tv. Cancel leaves the text as it was.
     */
    private void showTime(TextView tv){
        BaseDialogFragment newInstance = DatePickerDialog.newInstance(0,
                new ActionListener(){

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {

                    }

                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        if (dialog instanceof SimplePickerDialog) {
                            tv.setText(((SimplePickerDialog) dialog).getSelectedItem().getText());
                        } else if (dialog instanceof DivisionPickerDialog) {
                            Division selectedDivision = ((DivisionPickerDialog) dialog).getSelectedDivision();
                            StringBuilder builder = new StringBuilder(selectedDivision.getText());
                            // Walks up the parent chain and inserts each parent's text in front,
                            // so the result reads from the root down. For example, C under B under
                            // A gives "ABC".
                            while (selectedDivision.getParent() != null) {
                                selectedDivision = selectedDivision.getParent();
                                builder.insert(0, selectedDivision.getText());
                            }
                            tv.setText(builder.toString());
                        } else if (dialog instanceof DatePickerDialog) {
                            tv.setText(getDateString(((DatePickerDialog) dialog).getSelectedDate()));
                        }
                    }

                },
                "1970-01-01",
                "2200-01-01");
        newInstance.show(getFragmentManager(), "view");
    }

    /**
     * Formats a date as year-month-day with the month and day padded to two digits. Calendar.MONTH
     * starts at 0, which is why 1 is added: MONTH 0 with day 7 gives "-01-07" after the year.
     */
    private String getDateString(Calendar calendar) {
        int y, m, d, h, min;
        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH);
        d = calendar.get(Calendar.DAY_OF_MONTH);
        h = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%d-%02d-%02d", y
                , m + 1, d);
    }

    /**
     * Opens a two-column picker, weeks on the left and days on the right. On Done the two labels
     * are joined into one string, for example "30周" and "2天" give "30周2天". That text goes into tv
     * and is later saved as the gestation value.
     */
    private void showWeek(TextView tv){
        ActionListener listener = new ActionListener(){

            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                if (dialog instanceof SimplePickerDialog) {
                    tv.setText(((SimplePickerDialog) dialog).getSelectedItem().getText()+((SimplePickerDialog) dialog).getSelectedDayItem().getText());
                } else if (dialog instanceof DivisionPickerDialog) {
                    Division selectedDivision = ((DivisionPickerDialog) dialog).getSelectedDivision();
                    StringBuilder builder = new StringBuilder(selectedDivision.getText());
                    while (selectedDivision.getParent() != null) {
                        selectedDivision = selectedDivision.getParent();
                        builder.insert(0, selectedDivision.getText());
                    }
                    tv.setText(builder.toString());
                } else if (dialog instanceof DatePickerDialog) {
                    tv.setText(getDateString(((DatePickerDialog) dialog).getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        };
        List<String> weekList=new ArrayList<>();
        // x runs from 23 to 41 and each entry is x+1, so the list holds 19 labels, from "24周" to
        // "42周".
        for(int x=23;x<42;x++){
            weekList.add((x+1)+"周");
        }
        List<String> dayList=new ArrayList<>();
        // Seven day labels, "0天" to "6天".
        for(int x=0;x<7;x++){
            dayList.add(x+"天");
        }
        BaseDialogFragment newInstance = SimplePickerDialog.newInstance(0,listener,weekList,dayList);
        newInstance.show(getFragmentManager(), "view");
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Runs after a save. It shows a toast, stores "hz_add_refresh" as true in shared preferences,
     * and then closes the screen.
     */
    @Override
    public void onSuccess(String s) {
        Toast.makeText(AddHzActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
        SharedPreferenceHelper.saveBoolean(AddHzActivity.this,"hz_add_refresh",true);
        finish();
    }

    @Override
    public void onFail(String s) {

    }

    private String imgHeadStr = "";

    /**
     * Fills the form from a loaded record. The avatar URL is file_url followed by the record's
     * image name, for example base "B/" and image "x.png" give "B/x.png". That URL goes to
     * img_head but not to imgStr. sexType is copied as it arrives: the switch labels only 0, 1 and
     * 2, so any other value leaves sexTv unchanged while still passing the sex check on save. The
     * record's type replaces type_patient.
     */
    @Override
    public void onSuccess(MyHzDetailBean myHzDetailBean) {
        Glide.with(this).load(myHzDetailBean.getFile_url() + myHzDetailBean.getBaby().getImage()).into(img);
        img_head=img_head = myHzDetailBean.getFile_url() + myHzDetailBean.getBaby().getImage();
        imgHeadStr = myHzDetailBean.getFile_url() + myHzDetailBean.getBaby().getImage();
        name.setText(myHzDetailBean.getBaby().getName());
        sexType=myHzDetailBean.getBaby().getSex();
        switch(sexType){
            case 0:
                sexTv.setText("");
                break;
            case 1:
                sexTv.setText("男");
                break;
            case 2:
                sexTv.setText("女");
                break;
        }
        dateTv.setText(myHzDetailBean.getBaby().getBirthday());
        weekTv.setText(myHzDetailBean.getBaby().getGestation());
        type_patient=myHzDetailBean.getBaby().getType();
    }
}
