package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

public class ActVaccinePlanItem extends BaseActivity {

    @EventEntry
    public static EventSubscriber vaccineplanitem = new EventSubscriber(
            "Vaccine.Plan.Item", true) {
        public void Execute(Event event) {

            Miscs.StartActivity(ActVaccinePlanItem.class,
                    event.getParams());

        }
    };


    private TextView timeTitle;
    private TextView plan_item_name;
    private TextView plan_item_time;
    private TextView plan_effect;
    private TextView plan_position;
    private TextView plan_taboo;
    private TextView plan_adverse_reaction;
    private TextView plan_reminder;
    private TextView tv_remark;
    private Button bt_entering;
    private LinearLayout ll_remark;

    private TextView tv_partner;


    /**
     * Filled by the get_baby_vaccine response in server order; save reads the entry at position
     * bid from it.
     */
    private List<JsonHelper.JsonNode> babyList = new ArrayList<JsonHelper.JsonNode>();
    /**
     * Used as a position in babyList; the id actually sent is that entry's baby_id.
     */
    private int bid = 0;
    private int imm_id = 0;


    private ProgressBar pbLoading;
    /**
     * Starts at 1 and is set back to 1 whenever the dialog is dismissed, so each dialog begins
     * from the same value.
     */
    private int relation = 1;
    /**
     * Holds either the picker's unpadded "year-month-day" text or the fallback "yyyy-MM-dd" text,
     * and keeps its value from one dialog to the next.
     */
    private String finallyDateStr = "";
    /**
     * Position of the checked name button in rg_all, or ALL when the select-all button is checked;
     * it starts at 0.
     */
    private int which = 0;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_vaccine_plan);
    }

    @Override
    public void dealLogicBeforeInitView() {
        //获取宝宝列表
        HttpHelper.RestResult result = new HttpHelper.RestResult() {

            @Override
            public void doReady(Request sender, JsonHelper.JsonNode result) {
                // When DefaultRestHandler returns true, the response is not read and babyList
                // stays empty.
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    // Each element of "result" is appended in order; an exception part way through
                    // leaves the entries already added.
                    JsonHelper.JsonNode res = result.byPath("result", false);
                    for (int index = 0; index < res.getCount(); index++) {
                        babyList.add(res.get(index));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        };
        // The sid comes from shared preferences, and an empty string is sent when none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "newimm/get_baby_vaccine.php?sid="
                + SharedPreferenceHelper.getString(ActVaccinePlanItem.this, "sid",
                "") + "&entry=imm", result);
    }

    @Override
    public void initView() {
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        timeTitle = (TextView) findViewById(R.id.plan_item_time_title);
        plan_item_name = (TextView) findViewById(R.id.plan_item_name);
        plan_item_time = (TextView) findViewById(R.id.plan_item_time);
        plan_effect = (TextView) findViewById(R.id.plan_effect);
        plan_position = (TextView) findViewById(R.id.plan_position);
        plan_taboo = (TextView) findViewById(R.id.plan_taboo);
        plan_adverse_reaction = (TextView) findViewById(R.id.plan_adverse_reaction);
        plan_reminder = (TextView) findViewById(R.id.plan_reminder);

        tv_partner = (TextView) findViewById(R.id.tv_partner);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        createDataFromJson();
    }

    private void createDataFromJson() {
        JsonHelper.JsonNode parms = startupParams();
        imm_id = (int) parms.toInt("imm_id", 0);
        final String remark;
        remark = parms.toString("remark", "");
        final String name = parms.toString("name", "");
        final String planTime = parms.toString("plantime", "");
        String effect = parms.toString("effect", "");
        String taboo = parms.toString("taboo", "");
        String positon = parms.toString("part", "");
        String adverse = parms.toString("adverse", "");
        String hit = parms.toString("hit", "");
        String vac_time = parms.toString("vactime", "");
        String bPartner = parms.toString("relation", "");
        // bid arrives as text and is parsed here, so a non-numeric value throws
        // NumberFormatException.
        bid = Integer.parseInt(parms.toString("bid", "0"));

        int isstate = (int) parms.toInt("isstate", 0);

        boolean visible = parms.toBoolean("visible", false);

        // bt_entering is looked up only in this branch, and save, which uses it, is reached only
        // through this button.
        if (visible) {
            bt_entering = (Button) findViewById(R.id.bt_entering);
            bt_entering.setVisibility(View.VISIBLE);
            bt_entering.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<String>();
                    // A single name is passed, so the dialog takes its one-button path.
                    list.add(name);
                    showSureDialog(list, "");
                }
            });
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
        // With isstate 1 the actual vaccination time and the partner are shown; otherwise the
        // planned time is shown. Both time strings must be at least 10 characters long, because
        // only their first ten are kept.
        if (isstate == 1) {
            timeTitle.setText("接种日期");
            plan_item_time.setText(vac_time.substring(0, 10));
            if (Miscs.isNotNull(bPartner)) {
                findViewById(R.id.ll_Partner).setVisibility(View.VISIBLE);
                tv_partner.setText(bPartner);
            }

        } else {
            timeTitle.setText("预计接种日期");
            plan_item_time.setText(planTime.substring(0, 10));
        }
        plan_item_name.setText(name);

        plan_effect.setText(effect);
        // An empty part hides the value together with its divider line and tip label.
        if (Miscs.isNotNull(positon)) {
            plan_position.setVisibility(View.VISIBLE);
            findViewById(R.id.partLine).setVisibility(View.VISIBLE);
            findViewById(R.id.partTip).setVisibility(View.VISIBLE);
            plan_position.setText(positon);
        } else {
            plan_position.setVisibility(View.GONE);
            findViewById(R.id.partLine).setVisibility(View.GONE);
            findViewById(R.id.partTip).setVisibility(View.GONE);
        }
        plan_taboo.setText(taboo);
        plan_adverse_reaction.setText(adverse);
        plan_reminder.setText(hit);

        // The spinner is hidden once the fields are filled; the baby list request may still be
        // pending at this point.
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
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


    private void showSureDialog(List<String> list, String bildNumber) {

        final CustomDialog dialog = new CustomDialog(ActVaccinePlanItem.this, R.style.dialog);
        final View view = View.inflate(ActVaccinePlanItem.this,
                R.layout.zm_vac_save_dialog, null);
        final EditText memo = (EditText) view.findViewById(R.id.memo);
        final TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView tvStationName = (TextView) view.findViewById(R.id.station_name);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        RadioGroup rg_all = (RadioGroup) view.findViewById(R.id.rg_all);

        // With more than one name, each name gets a button with a generated id and a select-all
        // button is added last. With one name, a single pre-checked button is added with no id
        // set. It is checked before rg_all's listener is attached, so which keeps its current
        // value.
        if (list.size() > 1) {// 家长下的名单>1  RadioButton
            for (int i = 0; i < list.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(list.get(i));
                radioButton.setId(generateViewId());
                rg_all.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText("全选");
            radioButton.setId(generateViewId());
            rg_all.addView(radioButton);
        } else {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(list.get(0));
            radioButton.setChecked(true);
            rg_all.addView(radioButton);
        }

        View other_name_space = view.findViewById(R.id.other_name_space);
        final EditText other_name = (EditText) view.findViewById(R.id.other_name);

        try {
            // The station name row is always hidden in this dialog.
            tvStationName.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // relation: 0 = 父亲, 1 = 母亲, 2 = 其他
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.father:
                        // Each case acts only when the relation actually changes; the free-text
                        // name field is shown only for relation 2.
                        if (relation != 0) {
                            relation = 0;
                            other_name_space.setVisibility(View.GONE);
                            other_name.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.mother:
                        if (relation != 1) {
                            relation = 1;
                            other_name_space.setVisibility(View.GONE);
                            other_name.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.other:
                        if (relation != 2) {
                            relation = 2;
                            other_name_space.setVisibility(View.VISIBLE);
                            other_name.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        // The current date is read in the GMT+8 zone. Time.month is 0-based, which is the form
        // DatePicker.init expects.
        Time t = new Time("GMT+8");
        t.setToNow();
        final int year = t.year;
        final int month = t.month;
        final int day = t.monthDay;

        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(datePicker);
        // Blocking descendant focus stops the picker's number fields from taking keyboard input,
        // so dates are changed by scrolling.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, hence the +1, and no zero padding is added; monthOfYear
                // 2 with day 5 gives a "-3-5" suffix.
                finallyDateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }

        });


        try {
            // A failure to parse the fixed minimum date is only logged, and the picker then keeps
            // its default lower bound.
            Date date = simpleDateFormat.parse("2000/01/01");
            if (date != null) datePicker.setMinDate(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The checked id is matched to a child position. With three names there are four
                // children, so checking the fourth gives position 3, which equals childCount - 1
                // and is mapped to ALL.
                int childCount = rg_all.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (id == rg_all.getChildAt(i).getId()) {
                        which = i;
                    }
                }
                if (childCount > 1)// 家长下的名单>1
                    if (which == childCount - 1)// 选中的是：全选
                        which = ALL;
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An untouched picker leaves the string empty, and an epoch-year value is also
                // treated as unset; either is replaced with today in yyyy-MM-dd form. The empty
                // check comes first so substring runs only on a filled string.
                if (finallyDateStr.equals("") || finallyDateStr.substring(0, 4).equals("1970")) {
                    finallyDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//获取当前时间
                }

                if (relation == 2 && other_name.length() == 0) {
                    CustomToast.makeText(ActVaccinePlanItem.this, "您选择了'其他'，请将信息填写完整后重试。",
                            2000).show();

                } else if (finallyDateStr == null) {
                    CustomToast.makeText(ActVaccinePlanItem.this, "请选择接种时间后重试",
                            2000).show();
                } else {
                    if (which == ALL) {// 点的是全选
                        // The loop stops before the last child so that the select-all button
                        // itself is not saved.
                        for (int i = 0; i < rg_all.getChildCount() - 1; i++) {
                            try {
                                // A space is appended to the memo before it is sent.
                                save(other_name.getText().toString(), memo.getText().toString() + " ", i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    } else {// 选中的是 RadioButton
                        try {
                            save(other_name.getText().toString(), memo.getText().toString() + " ", which);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs for both sure and cancel, since both close the dialog through dismiss.
                relation = 1;

            }
        });
        // Touches outside the dialog do not close it, so only sure or cancel ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 修改日期选择器中间分割线的颜色
     */
    private void setDatePickerDividerColor(DatePicker mDatePicker) {
        // The code reaches the NumberPicker spinners through two levels of nested LinearLayout,
        // and a different picker layout would throw ClassCastException here. Reflection then
        // replaces each picker's private mSelectionDivider with a fixed color and stops at the
        // first field with that name.
        LinearLayout llFirst = (LinearLayout) mDatePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = android.widget.NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor("#46af35")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

    }

    private void save(String other_name, String memo, int which) throws Exception {
        // The free-text name is sent only when relation is 2; otherwise an empty value is sent.
        String other = relation == 2 ? other_name : "";
        // Throws while babyList has no entry at bid, before the button and the dialog change.
        String dname = babyList.get(bid).byPath("community", false).toString("dname", "");
        // The button stays disabled until the response arrives, which blocks a second save while
        // this one is in flight.
        bt_entering.setEnabled(false);
        DlgAndProHelper.showProgressDialog(this);
        Log.e("which_this", which + "which_this00000000000");
        HttpHelper.RestResult result = new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode res) {
                DlgAndProHelper.dismissProgressDialog();
                bt_entering.setEnabled(true);
                // When DefaultRestHandler2 returns true, the success toast is skipped; the button
                // has already been re-enabled at this point.
                if (HttpHelper.DefaultRestHandler2(res, ActVaccinePlanItem.this, true)) {
                    return;
                }
                CustomToast.makeText(ActVaccinePlanItem.this, "录入信息成功！", 2000).show();
                try {
                    res = res.byPath("result", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // The query uses the shared state: the baby_id of babyList[bid], imm_id, finallyDateStr,
        // the relation code, the other name, and the station name and id from that baby's
        // community node, plus the remark.
        HttpHelper.Get(HttpHelper.ddbUrl
                + "newimm/save_vaccine.php?sid="
                + SharedPreferenceHelper.getString(ActVaccinePlanItem.this, "sid", "")
                + "&bid=" + babyList.get(bid).toString("baby_id", "")
                + "&immid=" + imm_id
                + "&vactime=" + finallyDateStr
                + "&relation=" + relation
                + "&other=" + other
                + "&vacstation=" + dname
                + "&vacstationid=" + babyList.get(bid).byPath("community", false).toString("community_id", "")
                + "&remark=" + memo, result);
    }

    /**
     * A marker for select-all that lies outside the child positions as long as rg_all holds fewer
     * than 1000 buttons.
     */
    private static final int ALL = 1000;

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * A compare-and-set loop returns the current counter and advances it, retrying if another
     * thread changed it first. Ids stay in the range 1 to 0x00FFFFFF: when the counter stands at
     * 0x00FFFFFF, that value is returned and the counter wraps to 1.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
