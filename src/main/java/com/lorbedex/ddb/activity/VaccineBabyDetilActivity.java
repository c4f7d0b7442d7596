/*
 * Shows the details of one vaccine for one baby and lets the user set a reminder date for it. The
 * baby and vaccine ids come from the launching intent and are sent with the session id on every
 * request. The details request fills the name, state, date and description views and stores the
 * parsed bean in immDetail. The click handler on the reminder text reads that bean, so it does
 * nothing until a load succeeds. Picking a date writes it into the reminder text, which saveTime
 * then sends to the server.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.picker.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ImmDetailBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.Calendar;

import okhttp3.Request;

public class VaccineBabyDetilActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView isStateIcon;
    private TextView immName;
    private TextView isState;
    private TextView time;
    private TextView timeBt;
    private TextView immNameDetail;

    /**
     * Both ids are passed straight into the query strings of the details and reminder requests.
     */
    private String babyId;
    private String immId;
    private TextView immDisease;
    private TextView immCareful;
    /**
     * Stays null until a details response with code "0" parses, and acts as the gate for the
     * reminder click.
     */
    private ImmDetailBean immDetail;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_baby_detil);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getStringExtra("babyId");
        immId = getIntent().getStringExtra("immId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("疫苗详情");
        immName = (TextView) findViewById(R.id.imm_name);
        isStateIcon = (ImageView) findViewById(R.id.is_state_icon);
        isState = (TextView) findViewById(R.id.is_state);
        time = (TextView) findViewById(R.id.time);
        timeBt = (TextView) findViewById(R.id.time_bt);
        immNameDetail = (TextView) findViewById(R.id.imm_name_detail);
        immDisease = (TextView) findViewById(R.id.imm_disease);
        immCareful = (TextView) findViewById(R.id.imm_careful);

    }

    @Override
    public void dealLogicAfterInitView() {
        timeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details not loaded yet
                if (immDetail == null) {
                    return;
                }
                // An isstate of "1" marks the vaccine as given, so no reminder date can be set.
                // Any other value opens the picker, preset from the date in the time view rather
                // than from the current reminder text.
                if(immDetail.getIsstate().equals("1")){
                    Toast.makeText(VaccineBabyDetilActivity.this,"疫苗已经注射不支持提醒功能",Toast.LENGTH_SHORT).show();
                }else {
                    showDate(VaccineBabyDetilActivity.this, timeBt,time.getText().toString());
                }
            }
        });
        getData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Chooses the picker's starting day: today, or the "yyyy-M-d" value in time if that day is
     * today or later. The text must split on "-" into at least three numeric parts, or
     * Integer.valueOf throws before the picker opens.
     */
    public void showDate(Activity currActivity, final TextView textView, String time) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based month parsed from the
        // text.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);//设置初始选中日期为当前时间
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Each part of the split text is parsed on its own, so both "2025-3-7" and "2025-03-07"
        // give year 2025, month 3 and day 7.
        int year_one = Integer.valueOf(time.split("-")[0]);
        int month_one = Integer.valueOf(time.split("-")[1]);
        int day_one = Integer.valueOf(time.split("-")[2]);
        String month_application = "";
        String day_application = "";
        String month_one_application = "";
        String day_one_application = "";
        // Zero padding makes month and day always two digits, so the concatenated yyyyMMdd numbers
        // compare in calendar order; month 3 and day 7 become "03" and "07".
        if (month < 10) {
            month_application = "0" + month;
        } else {
            month_application = "" + month;
        }
        if (day < 10) {
            day_application = "0" + day;
        } else {
            day_application = "" + day;
        }
        if (month_one < 10) {
            month_one_application = "0" + month_one;
        } else {
            month_one_application = "" + month_one;
        }
        if (day_one < 10) {
            day_one_application = "0" + day_one;
        } else {
            day_one_application = "" + day_one;
        }
        // int + String concatenates here, so 2025, "03", "07" give the string "20250307", which is
        // parsed back to the int 20250307.
        int application_one = Integer.valueOf(year + month_application + day_application);
        int application = Integer.valueOf(year_one + month_one_application + day_one_application);
        // preselect the given date unless it already lies in the past
        if (application_one > application) {

        } else {
            year = year_one;
            month = month_one;
            day = day_one;

        }
        final DatePicker picker = new DatePicker(currActivity);

        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);
        picker.setRangeEnd(2111, 1, 11);
        // Hour and minute are today's values either way; only year, month and day are replaced by
        // the given date.
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setWeightEnable(true);
        picker.setLineColor(Color.BLACK);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                textView.setText(year + "-" + month + "-" + day);
                saveTime();
            }
        });
        // As each wheel turns, the title shows that wheel's new value together with the current
        // selection of the other two wheels.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Sends the date now shown in timeBt as the reminder time for this baby and vaccine. A code of
     * "0" shows a success toast. Any other code shows the server's message, which is empty if the
     * response has none. The progress dialog is dismissed first in both cases.
     */
    private void saveTime() {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        // The session id falls back to an empty string when none is stored, so the request is
        // still sent.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/vaccineremindtime.php?" +
                "sid=" + SharedPreferenceHelper.getString(VaccineBabyDetilActivity.this, "sid", "") +
                "&babyid=" + babyId +
                "&immid=" + immId +
                "&remindtime=" + timeBt.getText().toString(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
                String http_error = json.toString("code", "");
                if (http_error.equals("0")) {
                    Toast.makeText(VaccineBabyDetilActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VaccineBabyDetilActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the vaccine details. Only a code of "0" updates the screen; any other code just closes
     * the dialog, so immDetail stays null and reminder clicks are ignored.
     */
    private void getData() {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/vaccineinfo.php?" +
                "sid=" + SharedPreferenceHelper.getString(VaccineBabyDetilActivity.this, "sid", "") +
                "&babyid=" + babyId +
                "&immid=" + immId, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
                String http_error = json.toString("code", "");
                if (http_error.equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // The "result" value is read as a JSON string and parsed by Gson into the
                        // bean.
                        immDetail = gson.fromJson(json.toString("result", ""),
                                new TypeToken<ImmDetailBean>() {
                                }.getType());
                        immName.setText(immDetail.getName());
                        // Compares against the same "1" value as the click handler, so the icon
                        // and label match what that handler allows.
                        if(immDetail.getIsstate().equals("1")){
                            isStateIcon.setImageResource(R.mipmap.yijiezhong);
                            isState.setText("已接种");
                            isState.setTextColor(ContextCompat.getColor(VaccineBabyDetilActivity.this,R.color.green_bg));
                        }else {
                            isStateIcon.setImageResource(R.mipmap.weixuanzhong_n);
                            isState.setText("未接种");
                            isState.setTextColor(ContextCompat.getColor(VaccineBabyDetilActivity.this,R.color.text_gray));
                        }
                        // tjtime is what showDate later parses, so it needs the dash-separated
                        // year, month, day form.
                        time.setText(immDetail.getTjtime());
                        immNameDetail.setText(immDetail.getDestri());
                        immDisease.setText(immDetail.getEffect());
                        immCareful.setText(immDetail.getTaboo());
                        // The reminder text starts with the server's saved reminder time and is
                        // replaced whenever a new date is picked.
                        timeBt.setText(immDetail.getRemindtime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
