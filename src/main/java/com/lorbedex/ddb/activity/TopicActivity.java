/*
 * Shows a paged list of topics fetched from the server, with pull-down to reload and pull-up to
 * load the next page. `dealLogicAfterInitView` binds an adapter to a shared list and loads page 1.
 * The refresh listener then drives `knowleageListData`, using the `page` counter and the
 * `isSuccess` flag. Each request asks for 10 items. A reply with at least 10 items re-arms
 * `isSuccess`, so further pull-ups are allowed. A shorter reply marks the end of the data. The
 * title bar closes the screen or opens `MyTopicActivity`.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.TopicAdapter;
import com.lorbedex.ddb.bean.TopicBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 话题
 */
public class TopicActivity extends BaseActivity {
    private Button titleLeftBtn;
    private Button titleRightBtn;
    private TextView titleCenterTv;
    private PullToRefreshListView listView;
    /**
     * The adapter holds this same list object, so it is only cleared or appended to in place and
     * followed by `notifyDataSetChanged`; replacing the reference would detach the adapter.
     */
    private List<TopicBean> topicBeanList;
    private TopicAdapter adapter;
    /**
     * 1-based page number sent to the server together with a fixed `size=10`; pull-down resets it
     * to 1 and pull-up increments it before requesting.
     */
    private int page = 1;
    /**
     * True only when the last reply held a full page (10 or more items), meaning another page may
     * exist; it gates pull-up loading.
     */
    private boolean isSuccess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_topic);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        listView = (PullToRefreshListView) findViewById(R.id.topic_listView);

        titleCenterTv.setText("话题");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightBtn.setText("我的话题");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TopicActivity.this, MyTopicActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void dealLogicAfterInitView() {
        // The list and adapter must exist before the first load, because `knowleageListData`
        // clears and fills them.
        topicBeanList = new ArrayList<>();
        adapter = new TopicAdapter(this, topicBeanList);
        listView.setAdapter(adapter);
        knowleageListData(0);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                final LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy(true, false);
                proxy.setLastUpdatedLabel(label);// 最后一次刷新结束时间显示提示
                proxy.setPullLabel("下拉刷新");// 设置下拉的提示消息
                proxy.setRefreshingLabel("刷新中...");
                proxy.setReleaseLabel("松开完成刷新...");
                // Pull-down starts over: back to page 1 and pull-up re-enabled, then a replacing
                // load (type 0).
                page = 1;
                isSuccess = true;
                knowleageListData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a short page, `isSuccess` stays false, so pulling up shows a toast instead
                // of requesting more.
                if (isSuccess) {
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                    proxy.setLastUpdatedLabel(label);// 最后一次刷新结束时间显示提示
                    proxy.setPullLabel("上拉加载更多...");// 设置上拉的提示消息
                    proxy.setRefreshingLabel("加载中...");
                    proxy.setReleaseLabel("松开完成刷新...");
                    // The page advances before the request. For example, after page 1 a pull-up
                    // asks for page 2 and appends its items (type 1).
                    page++;
                    knowleageListData(1);
                } else {
                    Toast.makeText(TopicActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // No request runs on this path, so the refresh started by the pull is ended
                    // here, after a 100 ms delay rather than immediately.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * 话题列表
     */
    private void knowleageListData(final int loadType) {
        // Cleared before every request, so a failed, empty or short reply leaves further pull-ups
        // disabled until the next pull-down.
        isSuccess = false;
        // Type 0 replaces the list, so it is emptied first. Any other type appends to what is
        // already shown.
        if (loadType == 0) {
            topicBeanList.clear();
            adapter.notifyDataSetChanged();
        }
        // The blocking progress dialog appears only for the first page. It is dismissed as soon as
        // any reply arrives.
        if (page == 1) {
            DlgAndProHelper.showProgressDialog("正在加载...", TopicActivity.this, false);
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/immtopic.php?sid=" + SharedPreferenceHelper.getString(TopicActivity.this, "sid", "") + "&page=" + page + "&size=10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
                String status = json.toString("code", "");
                if (status.equals("0")) {
                    try {
                        Gson gson = new Gson();
                        List<TopicBean> data = gson.fromJson(json.toString("result", ""), new TypeToken<List<TopicBean>>() {
                        }.getType());
                        // Example: 10 items returned means more may follow, so `isSuccess` becomes
                        // true. 7 items means this was the last page, so the flag stays false.
                        if (data.size() >= 10) {
                            isSuccess = true;
                        }
                        topicBeanList.addAll(data);
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        listView.onRefreshComplete();
                    }
                } else {
                    listView.onRefreshComplete();
                }
            }
        });
    }
}
