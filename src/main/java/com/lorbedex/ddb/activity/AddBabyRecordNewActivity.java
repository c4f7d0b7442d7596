/*
 * Lets the user record a baby's height, weight and head size at a chosen age, then sends the
 * record to the server. initView splits the month count from the intent into the years and months
 * fields. It fills the age-picker lists from stored preferences and sets up three rulers, whose
 * listeners copy each reading into a label. Tapping the age label opens a two-wheel dialog that
 * edits years and months and, on OK, writes them to the label. The save button needs that label to
 * be filled; saveData then sends the three labels plus years and months, and closes the screen
 * with result code 11 when the server answers code 0.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class AddBabyRecordNewActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private TextView babyRecordAgeTv;
    private TextView babyRecordHeightTv;
    private TextView babyRecordWeightTv;
    private TextView babyRecordHeadTv;
    private RulerWheel rulerViewHei;
    private RulerWheel rulerViewWei;
    private RulerWheel rulerViewHead;
    private TextView heightShowTv;
    private TextView weightShowTv;
    private TextView headShowTv;
    /**
     * Age for the record, as decimal strings. It is seeded from the intent, changed by the
     * dialog's wheels, put back on cancel and sent by saveData as the years and month parameters.
     */
    private String years;
    private String months;
    /**
     * yearlist holds the year choices, and monList holds the month choices for the last year.
     * allmonth holds "0" to "11" for every earlier year.
     */
    private List<String> yearlist;
    private List<String> monList;
    private List<String> allmonth;

    private static final String[] PLANETS = new String[]{"赵云", "关羽", "张飞", "吕布", "典韦", "马超", "黄忠", "诸葛亮"};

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
        babyRecordAgeTv = (TextView) findViewById(R.id.baby_record_age_tv);
        babyRecordHeightTv = (TextView) findViewById(R.id.baby_record_height_tv);
        babyRecordWeightTv = (TextView) findViewById(R.id.baby_record_weight_tv);
        babyRecordHeadTv = (TextView) findViewById(R.id.baby_record_head_tv);
        rulerViewHei = (RulerWheel) findViewById(R.id.ruler_view_hei);
        rulerViewWei = (RulerWheel) findViewById(R.id.ruler_view_wei);
        rulerViewHead = (RulerWheel) findViewById(R.id.ruler_view_head);
        heightShowTv = (TextView) findViewById(R.id.height_show_tv);
        weightShowTv = (TextView) findViewById(R.id.weight_show_tv);
        headShowTv = (TextView) findViewById(R.id.head_show_tv);

        // The intent gives the age as a total count of months, or 0 when the extra is absent. For
        // 26 this yields years "2" and months "2"; for 0 it yields "0" and "0".
        final int age = getIntent().getIntExtra("babymonthsfage", 0);
        months = String.valueOf(age % 12);
        years = String.valueOf(age / 12);

        titleCenterTv.setText("添加宝宝信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBabyRecordNewActivity.this.finish();
            }
        });
        titleRightBtn.setText("保存");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty age label stops the save here with a toast, so an age has to be written
                // by the dialog's OK first.
                if(babyRecordAgeTv.getText().toString().equals("")||babyRecordAgeTv.getText()==null){
                    Toast.makeText(AddBabyRecordNewActivity.this, "请选择需要添加的宝宝月龄", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveData();
            }
        });

        yearlist = new ArrayList<String>();
        monList = new ArrayList<String>();
        // Integer.parseInt throws NumberFormatException if either stored preference does not hold
        // a plain integer, so both must be stored before this screen opens.
        int ly = Integer.parseInt(SharedPreferenceHelper.getString(AddBabyRecordNewActivity.this, "babyyearsofage", ""));
        int lm = Integer.parseInt(SharedPreferenceHelper.getString(AddBabyRecordNewActivity.this, "babymonthsfage", ""));
        // Offered years run from 0 to ly inclusive, so ly = 2 gives "0", "1", "2". Months run
        // from 0 to lm in the last year, and from 0 to 11 in the earlier ones.
        allmonth = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            allmonth.add(i + "");
        }
        for (int i = 0; i < ly + 1; i++) {
            yearlist.add(i + "");
        }
        // For lm = 3, monList becomes "0", "1", "2", "3", which is four entries.
        for (int i = 0; i < lm + 1; i++) {
            monList.add(i + "");
        }
        babyRecordAgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelView year;
                WheelView month;
                // A fresh dialog view is inflated on each tap, so wheel listeners belong to one
                // dialog only. The years and months fields keep the choice last taken with OK
                // across dialogs.
                View wheelView = LayoutInflater.from(AddBabyRecordNewActivity.this).inflate(R.layout.wheel_view_layout, null);
                year = (WheelView) wheelView.findViewById(R.id.wheel_view_year_wvl);
                month = (WheelView) wheelView.findViewById(R.id.wheel_view_month_wvl);

                year.setOffset(2);
                year.setItems(yearlist);
                // Both wheels open on their last entry, which is the oldest age the lists allow.
                year.setSeletion(yearlist.size()-1);
                year.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        years = item;
                        // Only the last year is limited to the baby's month count. months
                        // takes the month the wheel moves to.
                        if (years.equals(yearlist.get(yearlist.size() - 1))) {
                            // With ly = 2 and lm = 3, picking year "2" shows months "0" to "3"
                            // with "3" selected and sets months to "3". Picking "1" shows "0" to
                            // "11" with "0" selected and sets months to "0".
                            month.setItems(monList);
                            month.setSeletion(monList.size() - 1);
                            months = monList.get(monList.size() - 1);
                        } else {
                            month.setItems(allmonth);
                            month.setSeletion(0);
                            months = allmonth.get(0);
                        }
                    }
                });
                month.setOffset(2);
                // The month wheel opens on monList because the year wheel opens on the last year,
                // which is the one limited by lm.
                month.setItems(monList);
                month.setSeletion(monList.size()-1);
                month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // months follows every month the wheel reports, overriding the value the
                        // year listener set.
                        months = item;
                    }
                });

                // These values are captured after the wheels are set up but before the dialog
                // shows, so they hold the age from before any wheel moves in this dialog.
                final String shownYears = years;
                final String shownMonths = months;
                // OK writes a label such as "2年零3月" from years "2" and months "3". That is the
                // text the save button checks for emptiness.
                new AlertDialog.Builder(AddBabyRecordNewActivity.this).setTitle("请选择年龄月龄").setView(wheelView)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only OK writes the label. Dismissing the dialog leaves the label
                                // as it was and puts back the years and months the dialog opened
                                // with, so save sends the age the label shows.
                                babyRecordAgeTv.setText(years+"年零"+months+"月");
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



        // Height choices run from "30" to "150" in steps of one, which is 121 entries. The ruler,
        // the label saveData reads and the caption all start at 70.
        List<String> dataHei = new ArrayList<>();
        for (int i = 30; i <= 150; i++) {
            dataHei.add(String.valueOf(i));
        }
        rulerViewHei.setData(dataHei);
        rulerViewHei.setSelectedValue("70");
        babyRecordHeightTv.setText("70");
        heightShowTv.setText("身高 " + babyRecordHeightTv.getText() + " CM");
        // Each change copies the new value into the label that saveData sends and into the
        // caption. The start and finish callbacks do nothing.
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
        // only ruler whose range includes the "0" that saveData rejects.
        List<String> dataWei = new ArrayList<>();
        for (int i = 0; i <= 90; i++) {
            dataWei.add(String.valueOf(i));
        }
        rulerViewWei.setData(dataWei);
        rulerViewWei.setSelectedValue("25");
        babyRecordWeightTv.setText("25");
        weightShowTv.setText("体重 " + babyRecordWeightTv.getText() + " KG");
        // Keeps the weight label and caption in step with the ruler, the same way the height
        // listener does.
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
        List<String> dataHead = new ArrayList<>();
        for (int i = 25; i <= 90; i++) {
            dataHead.add(String.valueOf(i));
        }
        rulerViewHead.setData(dataHead);
        rulerViewHead.setSelectedValue("50");
        babyRecordHeadTv.setText("50");
        headShowTv.setText("头围 " + babyRecordHeadTv.getText() + " CM");
        // Keeps the head label and caption in step with the ruler.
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
    private void saveData(){
        if(babyRecordHeightTv.getText().equals("0")||babyRecordWeightTv.getText().equals("0")||babyRecordHeadTv.getText().equals("0")){
            Toast.makeText(this,"请输入合理的身高体重", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends a GET request that carries sid and babyid from preferences, the three label
        // readings, and the months and years fields.
        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/addbgcinfo.php?sid="+ SharedPreferenceHelper.getString(this, "sid", "")
                + "&babyid="+SharedPreferenceHelper.getString(this, "babyid", "")
                + "&height="+babyRecordHeightTv.getText().toString()
                + "&weight="+babyRecordWeightTv.getText().toString()
                + "&head="+babyRecordHeadTv.getText().toString()
                + "&month="+months
                + "&years="+years, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // Only a code of "0" counts as success. In both branches the server's message is
                // shown as a toast.
                if(json.toString("code", "").equals("0")){
                    Intent data = new Intent();
                    // Sets result code 11 with an empty intent before finishing, for the activity
                    // that started this one to read. On failure the screen stays open so the user
                    // can retry.
                    setResult(11,data);
                    Toast.makeText(AddBabyRecordNewActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                    AddBabyRecordNewActivity.this.finish();
                }else{
                    Toast.makeText(AddBabyRecordNewActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
