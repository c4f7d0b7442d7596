/*
 * Lists all evaluations from the server in a ListView and shows a red dot when the response flags
 * the user's own evaluation. The list and adapter are created in dealLogicBeforeInitView and bound
 * to the ListView in dealLogicAfterInitView. getData fills them, and onResume calls it each time
 * the screen returns, after clearing the list. The right title button opens MyEvaluateActivity.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MyMessageAdapter;
import com.lorbedex.ddb.bean.UserEvaluateBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class EvaluateActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private RelativeLayout titleRightBtn;
    private ListView historyNameList;
    private MyMessageAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<UserEvaluateBean.ListConBean> list;
    private UserEvaluateBean bean;
    /**
     * Found in dealLogicAfterInitView and shown or hidden in the getData callback.
     */
    private View redDian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {
        list = new ArrayList<>();
        adapter = new MyMessageAdapter(this, list);
    }

    private void getData() {
        // The dialog is closed as the first step of the callback, whatever the code.
        DlgAndProHelper.showProgressDialog(EvaluateActivity.this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/getallappraise.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode responseJson) {
                DlgAndProHelper.dismissProgressDialog();
                if (responseJson.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // The "result" node is read as a JSON string and parsed by Gson into
                        // UserEvaluateBean.
                        bean = gson.fromJson(responseJson.toString("result", ""), new TypeToken<UserEvaluateBean>() {
                        }.getType());
                        // Replaces the contents rather than appending, so only this response's
                        // entries are shown.
                        list.clear();
                        list.addAll(bean.getListCon());
                        adapter.notifyDataSetChanged();
                        // A myappraise of 1 shows the red dot; any other value hides it.
                        if (bean.getMyappraise() == 1) {
                            redDian.setVisibility(View.VISIBLE);
                        } else {
                            redDian.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Parse or null errors are only printed, leaving the list as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleRightBtn = findViewById(R.id.title_right_btn);
        redDian = findViewById(R.id.red_dian);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.setClass(EvaluateActivity.this, MyEvaluateActivity.class);
                startActivity(mIntent);
            }
        });
        historyNameList = findViewById(R.id.history_name_list);
        historyNameList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request empties the visible list while it reloads; the null check
        // covers a resume before the list exists.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        getData();
    }
}
