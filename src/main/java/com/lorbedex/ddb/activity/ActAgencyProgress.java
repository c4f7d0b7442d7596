/*
 * Shows the progress of the user's agency request as a list of time and step entries, fetched from
 * the server with the sid stored in shared preferences. The adapter is built on beanList, which
 * getProgress clears and refills in place before it notifies the adapter. A call row opens a
 * message box and starts a phone call when the box reports which == 1.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AgencyProgressAdapter;
import com.lorbedex.ddb.bean.AgencyProgressBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActAgencyProgress extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView AgencyProgress;
    private LinearLayout AgencyProgressCall;
    private AgencyProgressAdapter adapter;
    private List<AgencyProgressBean> beanList;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_agency_progress);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        AgencyProgress = (ListView) findViewById(R.id.Agency_progress);
        AgencyProgressCall = (LinearLayout) findViewById(R.id.Agency_progress_call);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        beanList = new ArrayList<>();
        // The adapter keeps this exact list instance; reassigning beanList later would leave the
        // adapter showing the old list.
        adapter = new AgencyProgressAdapter(this, beanList);
        AgencyProgress.setAdapter(adapter);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("查看代办进度");

        AgencyProgressCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only which == 1 builds the ACTION_CALL intent with a tel: URI; any other value
                // does nothing here.
                DlgAndProHelper.MessageBox("呼叫官方客服电话","13000000000",6, new DlgAndProHelper.OnDialogClick() {
                    @Override
                    public void onClick(int which, Object parameter) {
                        if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + "13000000000");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                },null);
            }
        });

        // Fetched once as the screen is set up; onResume only calls super, so returning to the
        // screen does not reload.
        getProgress();
    }

    private void getProgress() {
        // An empty string is sent as the sid when none is stored.
        String url = HttpHelper.ddbUrl + "/agent/flow.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Code "0" is the only success case; any other code shows the response's message
                // field as a toast and leaves the list unchanged.
                if (data.toString("code", "").equals("0")) {
                    beanList.clear();
                    try {
                        // Each entry under result becomes one bean from its time and step fields,
                        // empty when a field is missing; a result of three entries yields three
                        // rows in response order.
                        for (int i = 0; i < data.byPath("result", false).getCount(); i++){
                            beanList.add(new AgencyProgressBean(
                                    data.byPath("result", false).get(i).toString("time", ""),
                                    data.byPath("result", false).get(i).toString("step", "")
                            ));
                        }
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ActAgencyProgress.this, data.toString("message", ""),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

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
