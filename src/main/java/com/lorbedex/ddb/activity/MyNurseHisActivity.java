/*
 * Shows the signed-in user's entry history in a list. An empty list is bound to the adapter first.
 * Then one GET fetches the entries with the stored sid, and the JSON array in result is parsed
 * with Gson into the shared list, after which the adapter is refreshed.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NurseListAdapter;
import com.lorbedex.ddb.bean.HosnoListBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的录入
 */

public class MyNurseHisActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private ListView hisList;

    private NurseListAdapter adapter;

    /**
     * The same list instance is held by the adapter, so it is updated in place and never replaced.
     */
    private List<HosnoListBean> list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_nurse_his);
    }

    @Override
    public void initView() {
        hisList = (ListView) findViewById(R.id.his_list);

        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("我的录入");
    }

    @Override
    public void dealLogicAfterInitView() {
        // The list and adapter must exist before getData, because its callback clears and refills
        // this list.
        list = new ArrayList<>();
        adapter = new NurseListAdapter(MyNurseHisActivity.this, list);
        hisList.setAdapter(adapter);
        getData();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getData() {
        DlgAndProHelper.showProgressDialog(this);
        // A progress dialog is shown before the request and dismissed first in the callback,
        // whatever the response.
        HttpHelper.Get(HttpHelper.ddbUrl + "distribution/getHosnoList.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", ""), null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        DlgAndProHelper.dismissProgressDialog();
                        // The entries are parsed only when DefaultRestHandler returns false for
                        // the response.
                        if(!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                Gson gson = new Gson();
                                String json = node.toString("result", "");
                                // A missing result becomes an empty string, which Gson parses to
                                // null; invalid JSON throws, is printed, and leaves the list
                                // unchanged.
                                List<HosnoListBean> nLListBeans = gson.fromJson(json, new TypeToken<List
                                        <HosnoListBean>>() {}.getType());
                                list.clear();
                                // A null parse result leaves the list cleared, so the screen shows
                                // no entries instead of stale ones.
                                if (nLListBeans != null) {
                                    list.addAll(nLListBeans);
                                }
                                adapter.notifyDataSetChanged();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
