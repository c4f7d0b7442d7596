/*
 * Edits one baby record: the record id comes from the launching intent, the screen loads it
 * through a ModifyPresenter, and it fills a form from the returned ModifyBean. The is_update flag
 * on that bean decides whether only the nickname and photo can change, or every field can. A photo
 * from TakePhoto, a date wheel, a two-option sex dialog and a week/day wheel write into the form
 * views and fields. Save copies those values into a single ModifySaveBean, checks them in form
 * order, and passes it to the presenter. The presenter's ModifySync callbacks on this activity
 * show messages and close the screen on success.
 */
package com.lorbedex.ddb.restructure.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.entity.ModifyBean;
import com.lorbedex.ddb.restructure.main.entity.ModifySaveBean;
import com.lorbedex.ddb.restructure.main.presenter.ModifyPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.ModifyPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.ModifySync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.TakePictureHead;
import com.lorbedex.ddb.view.AvatarImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ModifyActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener, ModifySync {
    //定义全局变量TakePhoto对象
    private TakePhoto takePhoto;
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private AvatarImageView img;
    private EditText nickname;
    private TextView time;
    private ImageView timeBack;
    private EditText name;
    private TextView sexTv;
    private ImageView sexBack;
    private EditText weight;
    private EditText height;
    private TextView cycle;
    private ImageView cycleBack;
    private TextView saveTV;
    private LinearLayout timeLl;
    private LinearLayout sexLl;
    private LinearLayout cycleLl;
    /**
     * Compressed path of the photo chosen in this session, sent as imgRoute on save; stays empty
     * when no new photo was taken.
     */
    private String route = "";
    private String type;
    private int selectType = -1;
    private InvokeParam invokeParam;
    private ModifyBean bean;
    /**
     * One save bean reused across save taps; each tap overwrites its fields, so values from an
     * earlier attempt can remain when a later attempt stops early.
     */
    private ModifySaveBean saveBean;
    private ModifyPresenter presenter;
    /**
     * Confirmed sex: 1 or 2 as mapped in onSuccess, -1 when unknown or not chosen yet. Save in
     * editable mode refuses -1.
     */
    private int sex = -1;
    /**
     * Choice highlighted in the open sex dialog. It is copied to sex only when ok is tapped.
     */
    private int pendingSex = -1;
    private ImageView boyImg;
    private TextView boyTv;
    private ImageView girlImg;
    private TextView girlTv;
    /**
     * Replaced by the intent extra "id", which is null when the launcher did not supply it.
     */
    private String babyId = "";
    /**
     * Set only by onSuccess from is_update == 1. It stays false until data arrives, so a save
     * before then takes the nickname-only path.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created and its saved state restored before super.onCreate, so
        // it already exists when any base-class setup runs.
        getTakePhoto().onCreate(savedInstanceState);//必须调用此方法
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_modify);
    }

    @Override
    public void dealLogicBeforeInitView() {
        bean = new ModifyBean();
        saveBean = new ModifySaveBean();
        // The activity is passed for both constructor arguments; it implements ModifySync, whose
        // onSuccess and onFail methods below update this screen.
        presenter = new ModifyPresenterImp(this,this);
        babyId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // Bar布局
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        img = (AvatarImageView) findViewById(R.id.img);
        nickname = (EditText) findViewById(R.id.nickname);
        time = (TextView) findViewById(R.id.time);
        timeBack = (ImageView) findViewById(R.id.time_back);
        name = (EditText) findViewById(R.id.name);
        sexTv = (TextView) findViewById(R.id.sex);
        sexBack = (ImageView) findViewById(R.id.sex_back);
        weight = (EditText) findViewById(R.id.weight);
        height = (EditText) findViewById(R.id.height);
        cycle = (TextView) findViewById(R.id.cycle);
        cycleBack = (ImageView) findViewById(R.id.cycle_back);
        saveTV = (TextView) findViewById(R.id.ok);
        timeLl = (LinearLayout) findViewById(R.id.time_ll);
        sexLl = (LinearLayout) findViewById(R.id.sex_ll);
        cycleLl = (LinearLayout) findViewById(R.id.cycle_ll);
    }

    @Override
    public void onClickEvent(View view) {

    }

    //获取 TakePhoto 实例
    public TakePhoto getTakePhoto(){
        // Created lazily once. The TakePhotoInvocationHandler wrapper makes calls go through
        // invoke() below, so permission checks run before TakePhoto acts.
        if (takePhoto==null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("宝宝信息修改");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImgSelect();
            }
        });

        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(time);
            }
        });

        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSexSelect(sexTv);
            }
        });

        cycleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthAndDayPicker(ModifyActivity.this, cycle);
            }
        });

        // Save: in editable mode each field is checked in form order, and the first empty one
        // shows a toast and returns without calling the presenter. In read-only mode only the
        // nickname is required.
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit){//可改版本
                    // Session id read from shared preferences, defaulting to empty when absent.
                    saveBean.setSid(SharedPreferenceHelper.getString(ModifyActivity.this,"sid",""));
                    saveBean.setImgRoute(route);
                    saveBean.setId(babyId);
                    if (nickname.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请输入昵称",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setBaby_alias(nickname.getText().toString());
                    // Example: nickname filled but date empty gives the date toast and a return;
                    // sid, image route, id and alias have already been written into saveBean at
                    // that point.
                    if (time.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请选择日期",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setBirthday(time.getText().toString());
                    if (name.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请输入姓名",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setBaby_name(name.getText().toString());
                    if (sex == -1){
                        Toast.makeText(ModifyActivity.this,"请选择性别",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setSex(sex);
                    if (weight.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请输入体重",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setWeight(weight.getText().toString());
                    if (height.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请输入身高",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setHeight(height.getText().toString());
                    if (cycle.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请选择孕周",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setYun(cycle.getText().toString());
                }else {//不可改版本
                    saveBean.setSid(SharedPreferenceHelper.getString(ModifyActivity.this,"sid",""));
                    saveBean.setImgRoute(route);
                    saveBean.setId(babyId);
                    if (nickname.getText().toString().equals("")){
                        Toast.makeText(ModifyActivity.this,"请输入昵称",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveBean.setBaby_alias(nickname.getText().toString());
                }
                // Reached only when every check for the current mode passes; isEdit tells the
                // presenter which set of fields was filled.
                presenter.saveData(saveBean,isEdit);
            }
        });

        // The initial load is requested after all listeners are attached, so taps before the
        // result arrives use the default read-only state.
        presenter.getData(babyId);
    }

    /**
     * Stores the value as the pending choice, which ok copies to sex. Only 1 and 2 change
     * the highlight. Any other value, such as -1, leaves both options as they are. The boy and
     * girl views are assigned in onSexSelect, so this must only be called after that dialog is
     * inflated.
     */
    private void choiceSex(int sex) {
        pendingSex = sex;
        switch (sex){
            case 1:
                boyImg.setImageResource(R.mipmap.boy_s);
                boyTv.setTextColor(Color.parseColor("#FFFFFF"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                girlImg.setImageResource(R.mipmap.girl_n);
                girlTv.setTextColor(Color.parseColor("#3B3B38"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz);
                break;
            case 2:
                boyImg.setImageResource(R.mipmap.boy_n);
                boyTv.setTextColor(Color.parseColor("#3B3B38"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz);
                girlImg.setImageResource(R.mipmap.girl_s);
                girlTv.setTextColor(Color.parseColor("#FFFFFF"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                break;
        }
    }

    @Override
    public void onSuccess(ModifyBean bean) {
        // Fills every form view from the loaded bean; the stored bean is not read elsewhere in
        // this class.
        this.bean = bean;
        Glide.with(this).load(bean.getHeadimg()).into(img);
        nickname.setText(bean.getBaby_alias());
        time.setText(bean.getBirthday());
        name.setText(bean.getBaby_name());
        // Only 1 and 2 map to a label; any other value clears the label and resets sex to -1, so
        // editable mode requires a new choice before saving.
        if (bean.getSex() == 1){
            sexTv.setText("男宝");
            sex = 1;
        }else {
            if (bean.getSex() == 2){
                sexTv.setText("女宝");
                sex = 2;
            }else {
                sexTv.setText("");
                sex = -1;
            }
        }
        weight.setText(bean.getWeight());
        height.setText(bean.getHeight());
        cycle.setText(bean.getWeek());
        // is_update == 1 enables the date, name, sex, weight, height and week rows and shows their
        // arrows. Any other value disables and hides them. The nickname field and photo stay
        // usable in both cases.
        if (bean.getIs_update() == 1){
            isEdit = true;
            timeLl.setEnabled(true);
            timeBack.setVisibility(View.VISIBLE);
            name.setEnabled(true);
            sexLl.setEnabled(true);
            sexBack.setVisibility(View.VISIBLE);
            weight.setEnabled(true);
            height.setEnabled(true);
            cycleLl.setEnabled(true);
            cycleBack.setVisibility(View.VISIBLE);
        }else {
            isEdit = false;
            timeLl.setEnabled(false);
            timeBack.setVisibility(View.GONE);
            name.setEnabled(false);
            sexLl.setEnabled(false);
            sexBack.setVisibility(View.GONE);
            weight.setEnabled(false);
            height.setEnabled(false);
            cycleLl.setEnabled(false);
            cycleBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeSuccess(final TResult result) {
        // Runs after TakePhoto finishes. Only the compressed path is kept, and it becomes the
        // route sent on the next save.
        selectType = 1;
        route = result.getImage().getCompressPath();
        // The text after the last dot is used as the type: a path ending in photo.jpg gives jpg. A
        // path without a dot yields the whole path.
        type = route.split("\\.")[route.split("\\.").length-1];
        // Loads the file as a bitmap and sets it directly, replacing the server image shown by
        // onSuccess.
        Glide.with(this)
                .asBitmap()
                .load(result.getImage().getCompressPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        img.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onSuccess(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        // Sets the shared flag is_refresh_all before closing, after the presenter reports a
        // successful save.
        SharedPreferenceHelper.saveBoolean(this,"is_refresh_all",true);
        ModifyActivity.this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library maps the grant result to a permission type. handlePermissionsResult then
        // uses the invokeParam saved by invoke() to continue or abandon the waiting call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called through the TakePhoto wrapper before each guarded operation. When the result is
        // WAIT, the pending call is kept so the permission callback above can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    //系统传递参数
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);//必须调用此方法，使活动和TAKEPHOTO得到同步
        super.onSaveInstanceState(outState);
    }

    //捕捉底层startActivityForResult的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to TakePhoto, which then reports through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);//必须调用此方法
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new dialog is built on each tap. The boy and girl view fields are reassigned each time, so
     * choiceSex always updates the dialog opened most recently.
     */
    private void onSexSelect(TextView bbSex) {
        View view= LayoutInflater.from(this).inflate(R.layout.sex_menu, null);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        LinearLayout boyLl = (LinearLayout) view.findViewById(R.id.boy_ll);
        boyImg = (ImageView) view.findViewById(R.id.boy_img);
        boyTv = (TextView) view.findViewById(R.id.boy_tv);
        LinearLayout girlLl = (LinearLayout) view.findViewById(R.id.girl_ll);
        girlImg = (ImageView) view.findViewById(R.id.girl_img);
        girlTv = (TextView) view.findViewById(R.id.girl_tv);

        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Window setup: bottom gravity, full width, content height and a transparent background.
        // setAttributes applies the width and height changes to the window.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        // Starts the pending choice at the confirmed value. If sex is -1, neither option is
        // highlighted and ok keeps asking until one is tapped.
        choiceSex(sex);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the pending choice; sex and the label stay as they were.
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending value is copied before the check. A -1 here can only come from an
                // unset sex, so nothing confirmed is lost, and the dialog stays open after the
                // toast.
                sex = pendingSex;
                switch (sex){
                    case -1:
                        Toast.makeText(ModifyActivity.this,"请选择宝宝性别",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        bbSex.setText("男宝");
                        dialog.dismiss();
                        break;
                    case 2:
                        bbSex.setText("女宝");
                        dialog.dismiss();
                        break;
                }
            }
        });

        boyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceSex(1);
            }
        });

        girlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceSex(2);
            }
        });

        dialog.show();
    }

    private void onYearMonthDayPicker(TextView timeTv) {
        // Defaults to today. Calendar.MONTH is zero-based, so January gives 0 and becomes 1 to
        // match the picker and the stored text.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // A non-empty label must hold three dash-separated integers, as the pick listener below
        // writes them; otherwise parseInt throws.
        if (!timeTv.getText().toString().equals("")){
            year = Integer.parseInt(timeTv.getText().toString().split("-")[0]);
            month = Integer.parseInt(timeTv.getText().toString().split("-")[1]);
            day = Integer.parseInt(timeTv.getText().toString().split("-")[2]);
        }
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        // The wheel range is fixed, and the starting selection comes from the label or today.
        picker.setRangeEnd(2049,12,31);
        picker.setRangeStart(1949, 10, 1);
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked parts with dashes, the same format parsed above when the picker
                // is reopened.
                timeTv.setText(year + "-" + month + "-" + day);
            }
        });
        // Wheel movement needs no handling here; only the final pick updates the label.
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

    /**
     * Bottom sheet offering two sources. Each button starts a TakePictureHead call on takePhoto
     * and closes the sheet, and the picked image comes back through takeSuccess.
     */
    private void onImgSelect() {
        View view= LayoutInflater.from(this).inflate(R.layout.img_menu, null);
        LinearLayout xjLl = (LinearLayout) view.findViewById(R.id.xj_ll);
        LinearLayout xcLl = (LinearLayout) view.findViewById(R.id.xc_ll);

        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        xjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // takePhoto is read directly rather than through getTakePhoto; it is already set
                // because onCreate calls getTakePhoto.
                new TakePictureHead(takePhoto).motherTakePictureWithCrop();
                dialog.dismiss();
            }
        });

        xcLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TakePictureHead(takePhoto).motherSelectPictureWithCrop();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Two-column wheel for the week and day values, written into the given label as weeks followed
     * by days.
     */
    public void showMonthAndDayPicker(Activity activity, TextView textView) {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                // Returning true reports a two-column picker, so provideThirdData's null is not
                // used as a column.
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firstList = new ArrayList<>();
                // Weeks run from 20 up to 45 inclusive, 26 entries.
                for (int i = 20; i < 46; i++) {
                    // Padding widens each wheel item; it is stripped by trim when the label is
                    // written.
                    firstList.add("      " + i + "      ");
                }
                return firstList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                ArrayList<String> secondList = new ArrayList<>();
                // Days 0 to 6 are offered whatever week is selected, so firstIndex is ignored.
                for (int i = 0; i < 7; i++) {
                    secondList.add("      " + i + "      ");
                }
                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(activity, provider);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setTextSize(18);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        // Looping lets the wheels wrap from the last entry back to the first.
        picker.setCanLoop(true);
        picker.setWheelModeEnable(false);
        picker.setWeightEnable(true);
        picker.setLabel(("    周    "), ("    天    "));
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String first, String second, String third) {
                // Example: picking the padded entries 32 and 4 trims them and writes 32周4天 into
                // the label, the text that save sends as yun.
                textView.setText(first.trim()+"周"+second.trim()+"天");
            }
        });
        picker.show();
    }
}
