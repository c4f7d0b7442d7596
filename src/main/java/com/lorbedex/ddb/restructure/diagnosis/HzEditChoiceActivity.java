/*
 * Collects a patient's name, sex, birth date, height, weight and gestational age, and then either
 * creates a new record or updates an existing one through HzEditChoicePresenter. An empty id means
 * add mode, and a non-empty id from the launching intent means edit mode: the presenter loads the
 * record, and onSuccess fills the form with it. Three inputs go through pickers that write
 * straight into their TextViews: a bottom sheet for sex, a date picker and a weeks-plus-days
 * picker. The submit button checks these TextViews and EditTexts along with the sex field, and the
 * result comes back through the HzEditChoiceSync callbacks onSuccessSave, onSuccess and onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzEditChoiceBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzEditChoiceSaveBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.HzEditChoicePresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.HzEditChoicePresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.HzEditChoiceSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the view side of the presenter pair: it implements HzEditChoiceSync, so the presenter
 * reports loaded details, save results and errors back through the callbacks at the end of this
 * class.
 */
public class HzEditChoiceActivity extends BaseActivity implements HzEditChoiceSync {
    private RelativeLayout relativeLayout_Bar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView sexTv;
    private TextView data;
    private TextView week;
    private EditText name;
    private EditText height;
    private EditText weight;
    private TextView addBt;

    /**
     * Created in dealLogicAfterInitView, so it is null until that method has run.
     */
    private HzEditChoicePresenter presenter;

    private int sex = -1;//1为男，2为女
    /**
     * These views belong to the sex dialog and are rebound each time onSexSelect inflates a new
     * dialog, so choiceSex always restyles the dialog that is currently open.
     */
    private ImageView boyImg;
    private TextView boyTv;
    private ImageView girlImg;
    private TextView girlTv;

    private String id = "";//空为添加，有id为编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_hz_edit_choice);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The value stored here decides add versus edit in dealLogicAfterInitView and in the
        // submit handler, which both compare it with the empty string.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        //绑定id
        relativeLayout_Bar = (RelativeLayout) this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        sexTv = (TextView) this.findViewById(R.id.sex_tv);
        data = (TextView) this.findViewById(R.id.data);
        week = (TextView) this.findViewById(R.id.week);
        name = (EditText) this.findViewById(R.id.name);
        height = (EditText) this.findViewById(R.id.height);
        weight = (EditText) this.findViewById(R.id.weight);
        addBt = (TextView) this.findViewById(R.id.add_bt);
    }

    /**
     * Uses the views bound in initView and the id read in dealLogicBeforeInitView, so both of
     * those must already have run.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("患者选择");

        //关闭页面
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //选择性别
        sexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSexSelect(sexTv);
            }
        });

        //选择出生日期
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(data);
            }
        });

        //选择孕周
        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthAndDayPicker(HzEditChoiceActivity.this,week);
            }
        });

        // The activity is passed for both constructor arguments, and the presenter later calls
        // back into the HzEditChoiceSync methods below.
        presenter = new HzEditChoicePresenterImp(this,this);
        // In edit mode the record is requested at once, and the form is filled later in onSuccess
        // once the presenter replies.
        if (!id.equals("")){//编辑，先获取详情数据
            presenter.getData(id);
        }

        //添加按钮
        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in screen order, and only the first missing one is reported.
                // For example, with a name entered but no sex chosen, only the sex prompt appears
                // and nothing is sent.
                if (name.getText().toString().equals("")) {
                    ScyToast.showTextToas(HzEditChoiceActivity.this, "请输入患者姓名");
                } else if (sex == -1) {
                    ScyToast.showTextToas(HzEditChoiceActivity.this, "请选择患者性别");
                } else if (data.getText().toString().equals("")) {
                    ScyToast.showTextToas(HzEditChoiceActivity.this, "请选择出生日期");
                } else if (height.getText().toString().equals("")) {
                    ScyToast.showTextToas(HzEditChoiceActivity.this, "请输入患者身长");
                } else if (weight.getText().toString().equals("")) {
                    ScyToast.showTextToas(HzEditChoiceActivity.this, "请输入患者体重");
                } else if (week.getText().toString().equals("")) {
                    ScyToast.showTextToas(HzEditChoiceActivity.this, "请选择孕周");
                } else {
                    // Every field is sent as the text shown on screen. The birthday goes as
                    // "year-month-day" from the date picker and the gestation as something like
                    // "38周2天", with only sex sent as the int code.
                    HzEditChoiceSaveBean bean = new HzEditChoiceSaveBean();
                    bean.setId(id);
                    bean.setName(name.getText().toString());
                    bean.setSex(sex);
                    bean.setBirthday(data.getText().toString());
                    bean.setWeight(weight.getText().toString());
                    bean.setHeight(height.getText().toString());
                    bean.setGestation(week.getText().toString());
                    // The same bean goes to both calls; saveData receives it with an empty id, and
                    // editData with the id of the record being edited.
                    if (id.equals("")) {//添加
                        presenter.saveData(bean);
                    } else {//编辑
                        presenter.editData(bean);
                    }
                }
            }
        });
    }

    /**
     * 孕周选择
     * @param activity
     * @param textView
     */
    public void showMonthAndDayPicker(Activity activity,TextView textView) {
        // Supplies a two-column linkage: isOnlyTwo returns true, so provideThirdData is never
        // needed and returns null.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firstList = new ArrayList<>();

                // Weeks run from 20 to 45 inclusive, 26 entries. Each is padded with six spaces on
                // both sides to centre it, and onItemPicked strips the padding again with trim.
                for (int i = 20; i < 46; i++) {
                    firstList.add("      " + i + "      ");
                }
                return firstList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                ArrayList<String> secondList = new ArrayList<>();
                // Days run from 0 to 6 whatever week is chosen, so firstIndex is ignored.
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
        picker.setTextSize(18);//中间项值的字体大小
        picker.setCancelTextColor(Color.parseColor("#333333"));//取消
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));//确定
        picker.setSubmitTextSize(18);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(false);
        picker.setWeightEnable(true);
        picker.setLabel("    周    ", "    天    ");
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {

            @Override
            public void onItemPicked(String firstItem, String secondItem, String thirdItem) {
                // Picking week 38 and day 2 yields the raw items "      38      " and "      2
                // ", which trim to "38周2天".
                textView.setText(firstItem.trim()+"周"+ secondItem.trim()+"天");
            }
        });
        picker.show();
    }

    /**
     * 时间选择器
     */
    private void onYearMonthDayPicker(final TextView et) {
        // Opens on the date already in the field, or on today's date if the field is empty, and
        // writes the choice back into the same field.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);//隐藏分割线
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        // The selectable range runs from 1949-10-01 to 2049-12-31.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 10, 1);
        Calendar c = Calendar.getInstance();//获取当前日期
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1-based months.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Reopening the picker parses the text this method wrote earlier. For example,
        // "2020-05-17" splits on "-" into 2020, 5 and 17, so the wheels start at that date.
        if (!et.getText().toString().equals("")) {
            year = Integer.parseInt(et.getText().toString().split("-")[0]);
            month = Integer.parseInt(et.getText().toString().split("-")[1]);
            day = Integer.parseInt(et.getText().toString().split("-")[2]);
        }
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);//中间项值的字体颜色
        picker.setTextSize(18);//中间项值的字体大小
        picker.setLabelTextColor(Color.BLACK);//单位字体颜色
        picker.setTextPadding(30);//中间项距两侧项的空间
        picker.setResetWhileWheel(false);//不重置
        picker.setCancelTextColor(Color.parseColor("#333333"));//取消
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));//确定
        picker.setSubmitTextSize(18);
        //选择结果
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The format written here is the one the split above expects when the picker is
                // opened again.
                et.setText(year + "-" + month + "-" + day);
            }
        });
        //滚动监听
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
//选择日期界面
        picker.show();
    }

    /**
     * Shows a bottom sheet where a tap on a row selects a sex at once, but the label only changes
     * when OK is pressed. bbSex is the label that OK updates.
     */
    private void onSexSelect(TextView bbSex){
        View sexMenu = LayoutInflater.from(this).inflate(R.layout.sex_menu, null);
        TextView close = (TextView) sexMenu.findViewById(R.id.close);
        TextView ok = (TextView) sexMenu.findViewById(R.id.ok);
        LinearLayout boyLl = (LinearLayout) sexMenu.findViewById(R.id.boy_ll);
        boyImg = (ImageView) sexMenu.findViewById(R.id.boy_img);
        boyTv = (TextView) sexMenu.findViewById(R.id.boy_tv);
        LinearLayout girlLl = (LinearLayout) sexMenu.findViewById(R.id.girl_ll);
        girlImg = (ImageView) sexMenu.findViewById(R.id.girl_img);
        girlTv = (TextView) sexMenu.findViewById(R.id.girl_tv);

        final Dialog dialog = new Dialog(this);//创建Dialog
        dialog.setContentView(sexMenu);//设置自定义布局
        dialog.setCanceledOnTouchOutside(true);//点击外部取消对话框

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity BOTTOM together with the MATCH_PARENT width below makes the dialog a full-width
        // sheet along the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);//设置对话框位置
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景色透明
        window.setAttributes(lp);//设置生效
        // Keeps the value from before the dialog opened, because choiceSex changes the field as
        // soon as a row is tapped.
        final int confirmedSex = sex;
        // Highlights the current choice when the dialog opens. With sex still -1, neither row is
        // highlighted and the field stays -1.
        choiceSex(sex);
        // Runs for a tap outside the dialog and for the close button, which calls cancel. It does
        // not run when OK calls dismiss, so a confirmed choice is kept.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                sex = confirmedSex;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The taps on the boy and girl rows have already stored the new value in sex. OK
                // only updates the label and closes the dialog; closing without OK restores the
                // earlier choice.
                switch (sex){
                    case -1:
                        Toast.makeText(HzEditChoiceActivity.this, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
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
        // Row taps only store and highlight the choice; the label and the dialog are left to the
        // OK handler.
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

    /**
     * Stores whitch in sex before styling the rows, so the OK and cancel handlers see the choice
     * at once. A value other than 1 or 2 is stored but changes no styling.
     */
    private void choiceSex(int whitch){
        sex = whitch;
        switch (whitch){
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
    public void onClickEvent(View v) {
    }

    @Override
    public void onSuccessSave(String s) {
        ScyToast.showTextToas(this,s);
        // The caller receives RESULT_OK with the extra "is" set to "1" after a successful add or
        // edit.
        Intent intent = new Intent();
        intent.putExtra("is","1");
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onSuccess(HzEditChoiceBean bean) {
        name.setText(bean.getName());
        // The raw sex code is copied so that the submit check sees a choice. The label shows 男宝
        // only for 1, and any other value is shown as 女宝.
        sex = bean.getSex();
        if (bean.getSex() == 1) sexTv.setText("男宝");
        else sexTv.setText("女宝");
        // The birthday text is later parsed by onYearMonthDayPicker, so it is expected in the same
        // "year-month-day" form that the date picker writes.
        data.setText(bean.getBirthday());
        week.setText(bean.getGestation());
        height.setText(bean.getHeight());
        weight.setText(bean.getWeight());
    }

    @Override
    public void onFail(String e) {
        // Loading, adding and editing all report their errors here as a toast, and the form is
        // left as it was so the user can try again.
        ScyToast.showTextToas(this,e);
    }
}
