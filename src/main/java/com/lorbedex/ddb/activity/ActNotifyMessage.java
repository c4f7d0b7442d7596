/*
 * Screen for turning a due-date-based reminder on or off and choosing its method and day; an event
 * subscriber opens it with the event's parameters. initView finds the views and calls initdata,
 * which reads plantime and babyid, loads the current settings from getnotice.php into the switch,
 * the two checkboxes and the date label, and wires the Complete button. The date dialog writes the
 * chosen day into the shared field times, and the Complete handler reads it back. From times and
 * the due date in time, the handler works out a day offset and sends it to notify.php, with flags
 * for an enabled or a disabled reminder.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.SwitchButton;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

public class ActNotifyMessage extends BaseActivity {

    /** 修改消息提醒 **/
    @EventEntry
    public static EventSubscriber notifymessage = new EventSubscriber("Setting.notify.message", true) {

        @Override
        public void Execute(Event event) {
            Miscs.StartActivity(ActNotifyMessage.class, event.getParams());
        }
    };
    private CheckBox msg;// 短信提醒复选框
    private CheckBox notitys;// 通知栏提醒复选框
    private SwitchButton btn;// 设置短信通知栏提醒复选框总按钮
    private TextView tv_select_time;// 选择年月日时间控件
    private ImageView iv_back;// 返回
    private LinearLayout ll_time;//选取时间布局
    private Button complete;// 完成修改按钮
    /**
     * Due date from the startup params, in yyyy-MM-dd form; it bounds the date picker and is the
     * fallback reminder day.
     */
    private String time;//预产期时间
    /**
     * Chosen reminder day, in yyyy-MM-dd form; the server response, the picker callback and the
     * Complete handler all write it.
     */
    private String times;// 选择年月日时间
    boolean flag;
    private ProgressBar pbloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_notify_message);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_time= (LinearLayout) findViewById(R.id.ll_time);
        tv_select_time = (TextView) findViewById(R.id.tv_select_time);
        msg = (CheckBox) findViewById(R.id.msg);
        complete = (Button) findViewById(R.id.complete);
        notitys = (CheckBox) findViewById(R.id.notify);
        btn = (SwitchButton) findViewById(R.id.switchbutton);
        iv_back.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        complete.setOnClickListener(this);
        initdata();
    }
    /**
     * Runs once from initView and must come after every findViewById, since the listeners and the
     * network callback use those fields.
     */
    private void initdata() {
        JsonHelper.JsonNode params = startupParams();
        time = params.toString("plantime", "null");
        final String bid = params.toString("babyid", "");
        // The two checkbox listeners only recolor the label: white when checked, the accent color
        // when unchecked.
        msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    msg.setTextColor(Color.WHITE);
                }else {
                    msg.setTextColor(Color.parseColor("#f91351"));
                }

            }
        });
        notitys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    notitys.setTextColor(Color.WHITE);
                }else {
                    notitys.setTextColor(Color.parseColor("#f91351"));
                }
            }
        });
        // Without a due date, the Complete button only shows a toast and the early return skips
        // the fetch, the real Complete handler and the switch listener, so toggling the switch
        // then leaves the checkboxes clickable.
        if (Miscs.isNullOrEmpty(time)) {
            complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(ActNotifyMessage.this, "请您完善宝宝信息后重试。",
                            Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        String url = HttpHelper.ddbUrl + "newimm/getnotice.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&bid=" + bid;
        HttpHelper.Get(url, new HttpHelper.RestResult() {

            @Override
            public void doReady(final Request request, final JsonHelper.JsonNode node) {
                // The response is applied, and Complete shown, only when DefaultRestHandler
                // returns false.
                if (!HttpHelper.DefaultRestHandler(node)) {
                    complete.setVisibility(View.VISIBLE);
                    try {
                        final JsonHelper.JsonNode result = node.byPath("result", true);
                        int isappnotice = (int) result.toInt(
                                "isappnotice", 0L);
                        int ismessage = (int) result.toInt(
                                "ismessage", 0L);
                        long value = result.toInt(
                                "value", 0L);
                        // Keeps the first ten characters, the yyyy-MM-dd part; a time shorter than
                        // that throws, and the catch then skips every view update below.
                        times = result.toString("time", "").substring(0, 10);
                        boolean visible = result.toBoolean("visible", false);// 是否显示
                        // The master switch is on if either method is enabled; each checkbox
                        // mirrors its own flag.
                        if (isappnotice == 1 || ismessage == 1) {
                            btn.setChecked(true);
                        } else {
                            btn.setChecked(false);
                        }
                        if (isappnotice == 1){
                            notitys.setChecked(true);
                        }else{
                            notitys.setChecked(false);
                        }
                        if (ismessage == 1) {
                            msg.setChecked(true);
                        }else{
                            msg.setChecked(false);
                        }

                        tv_select_time.setText(times);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switch on: a method and a date are required before sending; switch off: the
                // reminder is disabled at once.
                if (btn.isChecked()) {
                    if (!msg.isChecked() && !notitys.isChecked()) {
                        CustomToast.makeText(ActNotifyMessage.this,"您还未选择提醒方式!",2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActNotifyMessage.this)/5);
                    }else if (tv_select_time.getText().toString().equals("")) {
                        CustomToast.makeText(ActNotifyMessage.this,"您还未选择提醒时间!",2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActNotifyMessage.this)/5);
                    }else {
                        String notifydate = "";// 提醒日期
                        // Both dates are parsed with the same yyyy-MM-dd pattern; if either fails
                        // to parse, nothing is sent and the screen stays open.
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        Date date = null;
                        Date date2 = null;
                        try {
                            date = sdf.parse(time);
                            date2 = sdf.parse(times);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Whole days from reminder day to due date: 86,400,000 ms per day,
                        // truncated toward zero; a reminder 45 days before the due date gives
                        // "45", and the same day gives "0".
                        String day = (date.getTime() - date2.getTime()) / (24* 3600 * 1000) + "";// 提醒日期距产期的时间
                        notifydate = times;
                        if (btn.isChecked()) {
                            String isappnotice = "";
                            String ismessage = "";
                            // Only three combinations are possible here, because the check above
                            // already rejected the case with both boxes unchecked.
                            if (msg.isChecked() && notitys.isChecked()) {
                                isappnotice = "1";
                                ismessage = "1";
                            } else if (msg.isChecked() && !notitys.isChecked()) {
                                isappnotice = "0";
                                ismessage = "1";
                            } else if (!msg.isChecked() && notitys.isChecked()) {
                                isappnotice = "1";
                                ismessage = "0";
                            }
                            String url = "newimm/notify.php?sid=" + SharedPreferenceHelper.getString(ActNotifyMessage.this, "sid", "") + "&bid=" + bid + "&type=D" + "&value=" + day + "&isappnotice=" + isappnotice + "&ismessage=" + ismessage + "&noticeday=" + notifydate + "&isopen=" + true;
                            HttpHelper.Get(url, new HttpHelper.RestResult() {

                                @Override
                                public void doReady(final Request request,
                                                    final JsonHelper.JsonNode node) {
                                    // The screen closes only on a response DefaultRestHandler does
                                    // not take; otherwise the user stays and can retry.
                                    if (!HttpHelper.DefaultRestHandler(node)) {
                                        CustomToast.makeText(ActNotifyMessage.this,"提醒开启成功!",2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActNotifyMessage.this)/5);
                                        finish();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    String notifydate = "";// 提醒日期
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    // The label is reset to the due date; times falls back to it when no day was
                    // ever chosen, which gives an offset of 0.
                    tv_select_time.setText(time);
                    if (times == null) times = time;
                    Date date = null;
                    Date date2 = null;
                    try {
                        date = sdf.parse(time);
                        date2 = sdf.parse(times);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    String day = (date.getTime() - date2.getTime()) / (24* 3600 * 1000) + "";// 提醒日期距产期的时间
                    notifydate = times;
                    // Both flags go as 0 and isopen as false, while bid, the offset and the day
                    // are still sent.
                    String url = "newimm/notify.php?sid=" + SharedPreferenceHelper.getString(ActNotifyMessage.this, "sid", "") + "&bid=" + bid + "&type=D" + "&value=" + day + "&isappnotice=" + 0 + "&ismessage=" + 0 + "&noticeday=" + notifydate + "&isopen=" + false;
                    HttpHelper.Get(url, new HttpHelper.RestResult() {

                        @Override
                        public void doReady(final Request request,
                                            final JsonHelper.JsonNode node) {
                            if (!HttpHelper.DefaultRestHandler(node)) {
                                CustomToast.makeText(ActNotifyMessage.this,"设置完成,提醒关闭成功!",2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActNotifyMessage.this)/5);
                            }
                        }
                    });
                    // The boxes are cleared and the screen finishes straight away, without waiting
                    // for the request; the toast appears only if the callback later succeeds.
                    notitys.setChecked(false);
                    msg.setChecked(false);
                    finish();
                }
            }
        });
        // Turning the switch off unchecks both methods and makes them and the date row
        // unclickable, so no method or date can be picked while it is off.
        btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    msg.setClickable(true);
                    notitys.setClickable(true);
                    ll_time.setClickable(true);
                } else {
                    ll_time.setClickable(false);
                    msg.setClickable(false);
                    notitys.setClickable(false);
                    msg.setChecked(false);
                    notitys.setChecked(false);
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Only the back arrow and the date row reach here, because initdata replaces the activity
     * listener that initView put on Complete.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time:
                ShowTimeDialog();
                break;
        }
    }

    /**
     * Zero-pads values below ten for the yyyy-MM-dd format: 7 gives "07", 12 stays "12".
     */
    private String padTwoDigits(int n) {
        return n < 10 ? "0" + n : n + "";
    }

    /**
     * The dialog edits times live; cancel only dismisses and does not restore the earlier day.
     */
    private void ShowTimeDialog() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.select_time_dialog_pink, null);
        TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        DatePicker date_picker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(date_picker);
        date_picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // The picker is seeded from times when set, otherwise from the current GMT+8 date; times
        // must be yyyy-MM-dd so the split yields year, month and day.
        String[] split = new String[3];
        if (Miscs.isNotNull(times)) {
            split = times.split("-");
        } else {
            Time nowTime = new Time("GMT+8");
            nowTime.setToNow();
            split[0] = nowTime.year + "";
            // Time months are 0-based, so one is added here to match the 1-based month in times,
            // and the init call below subtracts it again.
            split[1] = nowTime.month + 1 + "";
            split[2] = nowTime.monthDay + "";
        }
        date_picker.init(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Each scroll rewrites times and the label, rebuilding the yyyy-MM-dd form with
                // the month made 1-based again.
                times = year + "-" + padTwoDigits(monthOfYear + 1) + "-" + padTwoDigits(dayOfMonth);
                tv_select_time.setText(times);
            }
        });
        // The range runs from now to the due date, so reminder days after the due date and in the
        // past cannot be picked; if time does not parse, the picker is left unbounded.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            if (date!=null) {
                date_picker.setMinDate(System.currentTimeMillis());
                date_picker.setMaxDate(date.getTime());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A missing day, or one whose year part reads "1970", is replaced with the due
                // date before the dialog closes.
                if (times == null || times.substring(0, 4).equals("1970")) {
                    times = time;
                    tv_select_time.setText(times);
                }
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Recolors each spinner's selection divider by writing NumberPicker's private
     * mSelectionDivider field through reflection. The casts need the picker's first child to be a
     * LinearLayout whose first child holds only NumberPickers.
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            // The declared fields are scanned by name instead of fetched directly, so a platform
            // without the field is simply skipped.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor("#f91351")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning once the divider field has been set for this spinner.
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
