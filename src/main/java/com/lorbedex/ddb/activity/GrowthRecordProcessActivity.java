/*
 * Shows a baby's growth-record calendar with today's record form, and saves the edited form. Once
 * the views are ready, dealLogicAfterInitView starts two independent GET requests. One fetches the
 * dates that already have records and marks them on the calendar. The other sets the `date` field
 * to today and loads today's record entries into the list adapter. The save button turns those
 * entries into a RecordKeepBean and posts it as JSON, so it does nothing until the record request
 * has filled recordList. Tapping a calendar day opens the details screen for that day.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GrowthRecordContentAdapter;
import com.lorbedex.ddb.bean.GrowthRecordDateBean;
import com.lorbedex.ddb.bean.RecordBean;
import com.lorbedex.ddb.bean.RecordKeepBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CalendarView;
import com.lorbedex.ddb.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

/**
 * 生长记录_表格
 */
public class GrowthRecordProcessActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private CalendarView growthRecordCalendar;
    private MyListView growthRecordContent;
    private GrowthRecordContentAdapter adapter;
    /**
     * Filled by getRecord's response and passed to the adapter; keepData reads id and titlevalue
     * from these same objects when saving.
     */
    public List<RecordBean> recordList;
    private Button growthRecordKeep;
    /**
     * Set by getRecord to today as year-month-day without zero padding, so single-digit months and
     * days stay one digit; keepData sends it as the record date.
     */
    private String date;
    private List<GrowthRecordDateBean> dateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_process);
    }

    private void getDate() {

        // The session id comes from shared preferences and the baby id from the launching intent;
        // a missing extra is concatenated as the text "null".
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/" +
                        "recorddatelist.php?"+"sid="+ SharedPreferenceHelper.getString(this,"sid","")+
                        "&babyid="+getIntent().getStringExtra("babyId"),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        // Only response code "0" is handled; any other code leaves the calendar
                        // unmarked without a message.
                        if (node.toString("code","").equals("0")) {
                            try {
                                Gson gson = new Gson();
                                dateList = gson.fromJson(node.toString("result", ""), new TypeToken<List<GrowthRecordDateBean>>() {
                                }.getType());

                                //  使用Java日历 给日期添加点
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                // If the result list is empty, get(0) throws and the catch below
                                // skips marking the calendar; a date that fails to parse skips it
                                // the same way.
                                String thetime = dateList.get(0).getRecordtime();
                                Date d1 = formatter.parse(thetime);

                                long xtag = d1.getTime();
                                growthRecordCalendar.setMarkDates(dateList);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                });

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        growthRecordCalendar = (CalendarView) findViewById(R.id.growth_record_calendar);
        growthRecordContent = (MyListView) findViewById(R.id.growth_record_content);
        growthRecordKeep = (Button) findViewById(R.id.growth_record_keep);

        // A tapped day is formatted as zero-padded yyyy-MM-dd and passed, with the same baby id,
        // to the details screen.
        growthRecordCalendar.setOnCalendarViewListener(new CalendarView.OnCalendarViewListener() {
            @Override
            public void onCalendarItemClick(CalendarView calendarView, Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String fff = formatter .format(date);
                startActivity(new Intent().setClass(GrowthRecordProcessActivity.this, GrowthRecordDetailsActivity.class)
                .putExtra("date", fff).putExtra("babyId", getIntent().getStringExtra("babyId")));

            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("成长记录");

        growthRecordKeep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keepData();
            }


        });
        // Both requests run independently, so their responses may arrive in either order.
        getDate();
        getRecord();
    }

    //保存
    private void keepData() {
        // This guard returns early when the save button is pressed before getRecord's response has
        // arrived, or when parsing that response failed.
        if (recordList == null) {
            return;
        }

        RecordKeepBean recordKeepBean = new RecordKeepBean();

        recordKeepBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        recordKeepBean.setBabyid(getIntent().getStringExtra("babyId"));
        recordKeepBean.setRecorddate(date);
        List<RecordKeepBean.KeepBean> keepBeanList = new ArrayList<>();
        for (int i = 0; i < recordList.size(); i++) {
            RecordKeepBean.KeepBean keepBean = new RecordKeepBean.KeepBean();
            // Concatenating with "" turns the id and value into strings; a null value becomes
            // "null".
            keepBean.setTitleid("" + recordList.get(i).getId());
            keepBean.setTitlevalue("" + recordList.get(i).getTitlevalue());
            keepBeanList.add(keepBean);
        }
        recordKeepBean.setContent(keepBeanList);
        try {
            Gson gson = new Gson();


            String model = gson.toJson(recordKeepBean);

            JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode();
            // The whole bean is serialized to one JSON string and set as the node's value, which
            // becomes the POST body.
            jsonNode.setValue(model);
            HttpHelper.Post(HttpHelper.ddbUrl + "babygrowthcurve/" +
                            "saverecord.php", jsonNode,
                    new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode node) {
                            // A false return from HttpHelper.DefaultRestHandler is taken as
                            // success and shows the saved toast.
                            if (!HttpHelper.DefaultRestHandler(node)) {
                                Toast.makeText(GrowthRecordProcessActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRecord() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);

        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/" +
                        "babyinformation.php?" + "sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                        "&babyid=" + getIntent().getStringExtra("babyId")+
                        "&recorddate="+date,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        try {
                            Gson gson = new Gson();
                            // The response code is not checked here; the result is parsed in any
                            // case, and a parse failure leaves recordList and the adapter as they
                            // were.
                            recordList = gson.fromJson(node.toString("result", ""), new TypeToken<List<RecordBean>>() {
                            }.getType());
                            // Each response builds a new adapter over the freshly parsed list
                            // rather than updating an existing one.
                            adapter = new GrowthRecordContentAdapter(GrowthRecordProcessActivity.this, recordList);
                            growthRecordContent.setAdapter(adapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
}
