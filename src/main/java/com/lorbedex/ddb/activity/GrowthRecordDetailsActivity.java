/*
 * Shows and saves the growth record of one baby for one date, both passed in the intent. getRecord
 * loads the record items for that date into recordList and binds them to the list. The save button
 * calls keepData, which turns the same list into a RecordKeepBean and posts it as JSON.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GrowthRecordContentDetailsAdapter;
import com.lorbedex.ddb.bean.RecordBean;
import com.lorbedex.ddb.bean.RecordKeepBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 成长记录详情Activity
 */
public class GrowthRecordDetailsActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView timeYear;
    private TextView timeMonth;
    private TextView timeDay;
    private MyListView growthRecordContent;
    public List<RecordBean> recordList;
    private GrowthRecordContentDetailsAdapter adapter;
    private Button growthRecordKeep;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_details);
    }

    /**
     * Date from the intent, sent as recorddate in both the load and the save request.
     */
    private String date = "";

    @Override
    public void dealLogicBeforeInitView() {
        date = getIntent().getStringExtra("date");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        timeYear = (TextView) findViewById(R.id.time_year);
        timeMonth = (TextView) findViewById(R.id.time_month);
        timeDay = (TextView) findViewById(R.id.time_day);
        growthRecordContent = (MyListView) findViewById(R.id.growth_record_content);
        growthRecordKeep = (Button) findViewById(R.id.growth_record_keep);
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
        // The date must have at least three dash-separated parts, shown as year, month and day.
        timeYear.setText(date.split("-")[0]);
        timeMonth.setText(date.split("-")[1]);
        timeDay.setText(date.split("-")[2]);
        growthRecordKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepData();
            }
        });
        // Loading starts only after the views exist, because the response sets the adapter on
        // growthRecordContent.
        getRecord();
    }

    /**
     * Needs recordList from getRecord(). A click before that response arrives, or after it failed
     * to parse, finds recordList null and saves nothing.
     */
    private void keepData() {
        if (recordList == null) {
            return;
        }
        // Request body: session sid, baby id, date, and one entry per record item.
        RecordKeepBean recordKeepBean = new RecordKeepBean();
        recordKeepBean.setSid(SharedPreferenceHelper.getString(GrowthRecordDetailsActivity.this, "sid", ""));
        recordKeepBean.setBabyid(getIntent().getStringExtra("babyId"));
        recordKeepBean.setRecorddate(date);
        List<RecordKeepBean.KeepBean> keepBeanList = new ArrayList<>();
        for (int i = 0; i < recordList.size(); i++) {
            RecordKeepBean.KeepBean keepBean = new RecordKeepBean.KeepBean();
            // Each item's id and titlevalue are turned into text, in list order.
            keepBean.setTitleid(recordList.get(i).getId() + "");
            keepBean.setTitlevalue(recordList.get(i).getTitlevalue() + "");
            keepBeanList.add(keepBean);
        }
        recordKeepBean.setContent(keepBeanList);
        try {
            Gson gson = new Gson();
            String s = gson.toJson(recordKeepBean);
            // The JSON string is set as the value of a JsonNode and passed to HttpHelper.Post as
            // the request data.
            JsonHelper.JsonNode data = new JsonHelper.JsonNode();
            data.setValue(s);
            HttpHelper.Post(HttpHelper.ddbUrl + "babygrowthcurve/saverecord.php", data,
                    new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode data) {
                            // The success toast shows only when DefaultRestHandler returns false.
                            if (!HttpHelper.DefaultRestHandler(data)) {
                                Toast.makeText(GrowthRecordDetailsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRecord() {
        // Each response replaces recordList and binds a new adapter to it, so keepData later sends
        // the list this adapter shows. If parsing throws, recordList and the list view keep their
        // previous state.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/babyinformation.php?" +
                        "sid=" + SharedPreferenceHelper.getString(GrowthRecordDetailsActivity.this, "sid", "") +
                        "&babyid=" + getIntent().getStringExtra("babyId") +
                        "&recorddate=" + date,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        try {
                            Gson gson = new Gson();
                            recordList = gson.fromJson(data.toString("result", ""), new TypeToken<List<RecordBean>>() {
                            }.getType());
                            adapter = new GrowthRecordContentDetailsAdapter(GrowthRecordDetailsActivity.this, recordList);
                            growthRecordContent.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
