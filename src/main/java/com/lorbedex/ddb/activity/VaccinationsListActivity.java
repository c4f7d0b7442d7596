/*
 * Lists the vaccines that can be booked for the current session and hands the tapped one back to
 * the caller. On start it sends a GET with the stored sid. When the reply's code is "0", Gson
 * parses the result array into beans that back both the adapter and the click handler. A tap puts
 * the chosen bean in the "selected" extra and finishes with result code 1111, the code the booking
 * screen checks for.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccinationsListAdapter;
import com.lorbedex.ddb.bean.VaccinationsListBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;

/**
 * 预约疫苗列表
 */

public class VaccinationsListActivity extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private MyListView vaccinationsListShow;
    /**
     * Filled only by a successful response; the item click listener reads it at the tapped
     * position.
     */
    private List<VaccinationsListBean> listBeen;
    private VaccinationsListAdapter adapter;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccinations_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("预约疫苗");
        vaccinationsListShow = (MyListView) findViewById(R.id.vaccinations_list_show);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The progress dialog is dismissed on every ready callback before the code is checked. Any
        // code other than "0" leaves the list empty and shows no message.
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "/imm/appointmentlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                String status = result.toString("code", "");
                if (status.equals("0")) {
                    Gson gson = new Gson();
                    listBeen = gson.fromJson(result.toString("result", ""), new TypeToken<List<VaccinationsListBean>>() {
                    }.getType());
                    adapter = new VaccinationsListAdapter(VaccinationsListActivity.this, listBeen);
                    vaccinationsListShow.setAdapter(adapter);
                }
            }
        });
        // The listener is attached before the response arrives, but rows exist only once the
        // adapter is set, so listBeen is already populated when a tap can happen.
        vaccinationsListShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast lets the bean go in as a Serializable extra, which the booking screen
                // reads back with getSerializableExtra.
                intent.putExtra("selected", (Serializable) listBeen.get(position));
                setResult(1111,intent);
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
