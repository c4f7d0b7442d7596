/*
 * Lets the user record a baby's height, weight and head size at a chosen age for the baby whose id
 * arrives in the intent, then sends the record to the server. initView reads the age in months and
 * the baby id from the intent. It builds the age-picker lists from that same age and sets up three
 * rulers, whose listeners copy readings into labels. Tapping the age label opens a two-wheel
 * dialog that edits years and months and writes them to the label on OK. Saving needs that label
 * to be filled; saveData then sends the readings and closes with result code 11 when the server
 * answers code 0.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.WheelView;
import com.lorbedex.ddb.widget.rulberview.RulerWheel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddBabyRecordNewAnginActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private LinearLayout addBabyDateLayout;
    private TextView babyRecordAgeTv;
    private LinearLayout addBabyHeightLayout;
    private TextView babyRecordHeightTv;
    private LinearLayout addBabyWeightLayout;
    private TextView babyRecordWeightTv;
    private LinearLayout addBabyHeadLayout;
    private TextView babyRecordHeadTv;
    private TextView heightShowTv;
    private RulerWheel rulerViewHei;
    private TextView weightShowTv;
    private RulerWheel rulerViewWei;
    private TextView headShowTv;
    private RulerWheel rulerViewHead;
    /**
     * Age for the record, as decimal strings. It is seeded from the intent, changed by the
     * dialog's wheels, restored on cancel and sent by saveData.
     */
    private String years;
    private String months;
    private List<String> yearlist;
    private List<String> monList;
    private List<String> allmonth;
    /**
     * Baby id taken from the intent in initView and sent as the babyid parameter. It is null if
     * the extra is absent.
     */
    private String bid;
    /**
     * Month wheel of the most recently opened dialog. It is replaced on every tap of the age
     * label, and the year listener reaches it through this field.
     */
    WheelView month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_record_new);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        addBabyDateLayout = (LinearLayout) findViewById(R.id.add_baby_date_layout);
        babyRecordAgeTv = (TextView) findViewById(R.id.baby_record_age_tv);
        addBabyHeightLayout = (LinearLayout) findViewById(R.id.add_baby_height_layout);
        babyRecordHeightTv = (TextView) findViewById(R.id.baby_record_height_tv);
        addBabyWeightLayout = (LinearLayout) findViewById(R.id.add_baby_weight_layout);
        babyRecordWeightTv = (TextView) findViewById(R.id.baby_record_weight_tv);
        addBabyHeadLayout = (LinearLayout) findViewById(R.id.add_baby_head_layout);
        babyRecordHeadTv = (TextView) findViewById(R.id.baby_record_head_tv);
        heightShowTv = (TextView) findViewById(R.id.height_show_tv);
        rulerViewHei = (RulerWheel) findViewById(R.id.ruler_view_hei);
        weightShowTv = (TextView) findViewById(R.id.weight_show_tv);
        rulerViewWei = (RulerWheel) findViewById(R.id.ruler_view_wei);
        headShowTv = (TextView) findViewById(R.id.head_show_tv);
        rulerViewHead = (RulerWheel) findViewById(R.id.ruler_view_head);

        // For age 26, ageYears and ageMonths are both 2, and the string fields become years "2"
        // and months "2". An absent extra gives 0 for both.
        final int age = getIntent().getIntExtra("babymonthsfage", 0);
        bid = getIntent().getStringExtra("babyid");
        months = String.valueOf(age % 12);
        final int ageMonths = age % 12;
        years = String.valueOf(age / 12);
        final int ageYears = age / 12;
        titleCenterTv.setText("添加宝宝信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBabyRecordNewAnginActivity.this.finish();
            }
        });
        titleRightBtn.setText("保存");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty age label stops the save with a toast, so an age has to be written by
                // the dialog's OK first.
                if (babyRecordAgeTv.getText().toString().equals("") || babyRecordAgeTv.getText() == null) {
                    Toast.makeText(AddBabyRecordNewAnginActivity.this, "请选择需要添加的宝宝月龄", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveData();
            }
        });
        babyRecordAgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh view is inflated on each tap, so the wheels and their listeners belong
                // to that one dialog.
                View wheelView = LayoutInflater.from(AddBabyRecordNewAnginActivity.this).inflate(R.layout.wheel_view_layout, null);
                WheelView year = (WheelView) wheelView.findViewById(R.id.wheel_view_year_wvl);
                month = (WheelView) wheelView.findViewById(R.id.wheel_view_month_wvl);


                // Both wheels open on their last entry, which is the baby's current age: year "2"
                // and month "2" for age 26.
                year.setItems(yearlist);
                year.setSeletion(yearlist.size() - 1);
                month.setItems(monList);
                month.setSeletion(monList.size() - 1);
                year.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        years = item;
                        // Only the current (last) year is limited to the baby's month count
                        if (years.equals(yearlist.get(yearlist.size() - 1))) {
                            // For age 26, picking year "2" shows months "0" to "2" with "2"
                            // selected, and picking "0" shows "0" to "11" with "0" selected.
                            // months is not set here; only the month listener changes it.
                            month.setItems(monList);
                            month.setSeletion(monList.size() - 1);
                        } else {
                            month.setItems(allmonth);
                            month.setSeletion(0);
                        }
                    }
                });
                month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Each reported item is logged at error level. A null or empty item leaves
                        // months as it was.
                        Log.e("ljy", item);
                        if (item != null && !item.equals("")) {
                            months = item;
                        }

                    }
                });

                // These values are captured before the dialog shows, so cancel can restore the age
                // held before any wheel moved in this dialog.
                final String shownYears = years;
                final String shownMonths = months;
                // OK writes a label such as "2年零2月" from years "2" and months "2".
                new AlertDialog.Builder(AddBabyRecordNewAnginActivity.this).setTitle("请选择年龄月龄").setView(wheelView)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only OK updates the label. Cancelling keeps the old label and
                                // puts back the years and months the dialog opened with, so save
                                // sends the age the label shows.
                                babyRecordAgeTv.setText(years + "年零" + months + "月");
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                years = shownYears;
                                months = shownMonths;
                            }
                        }).show();
            }
        });


        // The lists are filled after the age label's click listener is registered but still inside
        // initView, so they are ready before any tap. yearlist runs from "0" to ageYears and
        // monList from "0" to ageMonths; for age 26 both are "0", "1", "2".
        yearlist = new ArrayList<String>();
        monList = new ArrayList<String>();
        allmonth = new ArrayList<String>();
        // allmonth holds "0" to "11", the month choices for any year before the last.
        for (int i = 0; i < 12; i++) {
            allmonth.add(i + "");
        }
        for (int i = 0; i < ageYears + 1; i++) {
            yearlist.add(i + "");
        }
        for (int i = 0; i < ageMonths + 1; i++) {
            monList.add(i + "");
        }

        // Height choices run from "30" to "150", which is 121 entries, with the ruler and label
        // starting at 70.
        List<String> dataHei = new ArrayList<String>();
        for (int i = 30; i <= 150; i++) {
            dataHei.add(String.valueOf(i));
        }
        rulerViewHei.setData(dataHei);
        rulerViewHei.setSelectedValue("70");
        babyRecordHeightTv.setText("70");
        // The caption is a literal that matches the start value, so it has to change whenever
        // setSelectedValue above changes.
        heightShowTv.setText("身高 70 CM");
        // Each change copies the value into the label saveData sends and into the caption; the
        // start and finish callbacks do nothing.
        rulerViewHei.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheel wheel) {

            }

            @Override
            public void onChanged(RulerWheel wheel, String oldValue, String newValue) {
                babyRecordHeightTv.setText(newValue + "");
                heightShowTv.setText("身高 " + newValue + " CM");
            }

            @Override
            public void onScrollingFinished(RulerWheel wheel) {

            }
        });

        // Weight choices run from "0" to "90", which is 91 entries, starting at 25. This is the
        // only range that includes the "0" that saveData rejects.
        List<String> dataWei = new ArrayList<String>();
        for (int i = 0; i <= 90; i++) {
            dataWei.add(String.valueOf(i));
        }
        rulerViewWei.setData(dataWei);
        rulerViewWei.setSelectedValue("25");
        babyRecordWeightTv.setText("25");
        // The caption literal repeats the start value 25 and must be kept in step with it.
        weightShowTv.setText("体重 25 KG");
        rulerViewWei.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheel wheel) {

            }

            @Override
            public void onChanged(RulerWheel wheel, String oldValue, String newValue) {
                babyRecordWeightTv.setText(newValue + "");
                weightShowTv.setText("体重 " + newValue + " KG");
            }

            @Override
            public void onScrollingFinished(RulerWheel wheel) {

            }
        });

        // Head choices run from "25" to "90", which is 66 entries, starting at 50.
        List<String> dataHead = new ArrayList<String>();
        for (int i = 25; i <= 90; i++) {
            dataHead.add(String.valueOf(i));
        }
        rulerViewHead.setData(dataHead);
        rulerViewHead.setSelectedValue("50");
        babyRecordHeadTv.setText("50");
        // The caption literal repeats the start value 50 and must be kept in step with it.
        headShowTv.setText("头围 50 CM");
        rulerViewHead.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheel wheel) {

            }

            @Override
            public void onChanged(RulerWheel wheel, String oldValue, String newValue) {
                babyRecordHeadTv.setText(newValue + "");
                headShowTv.setText("头围 " + newValue + " CM");
            }

            @Override
            public void onScrollingFinished(RulerWheel wheel) {

            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Compares each of the three labels with "0" and stops with a toast on a match; otherwise it
     * sends the record.
     */
    private void saveData() {
        if (babyRecordHeightTv.getText().equals("0") || babyRecordWeightTv.getText().equals("0") || babyRecordHeadTv.getText().equals("0")) {
            Toast.makeText(this, "请输入合理的身高体重", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends a GET request that carries sid from preferences, bid from the intent, the three
        // label readings, and the months and years fields.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/addbgcinfo.php?sid=" + SharedPreferenceHelper.getString(AddBabyRecordNewAnginActivity.this, "sid", "")
                + "&babyid=" + bid + "&height=" + babyRecordHeightTv.getText().toString()
                + "&weight=" + babyRecordWeightTv.getText().toString()
                + "&head=" + babyRecordHeadTv.getText().toString()
                + "&month=" + months
                + "&years=" + years, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // Only a code of "0" counts as success. In both branches the server's message is
                // shown as a toast.
                if (json.toString("code", "").equals("0")) {
                    Intent data = new Intent();
                    // Sets result code 11 with an empty intent before finishing, for the starting
                    // activity to read. On failure the screen stays open so the user can retry.
                    setResult(11, data);
                    Toast.makeText(AddBabyRecordNewAnginActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                    AddBabyRecordNewAnginActivity.this.finish();
                } else {
                    Toast.makeText(AddBabyRecordNewAnginActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
