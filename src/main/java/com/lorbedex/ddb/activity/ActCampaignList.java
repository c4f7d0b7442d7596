/*
 * Lists the campaigns the user has signed up for, ten at a time. dealLogicAfterInitView attaches
 * an empty adapter and requests the first page, and each pull-up from the bottom relabels the
 * loading footer and requests the next page. getResult appends each non-empty page to the shared
 * all node and hands it to the adapter, while pagenow tracks which page the next request asks for.
 * The pull-down callback is empty.
 */
package com.lorbedex.ddb.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CampaignListAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * 已报名的活动
 */
public class ActCampaignList extends BaseActivity {
    private ImageView iv_back;
    private PullToRefreshListView lv_all;
    private CampaignListAdapter adapter;
    /**
     * The same node is reused for every page: each non-empty response's items are appended to it,
     * and it is handed to the adapter.
     */
    private JsonHelper.JsonNode all = new JsonHelper.JsonNode();
    private ProgressBar pb_loading;
    /**
     * One-based page index for the next request. getResult increments it, and an error response
     * decrements it.
     */
    private int pagenow = 1;
    /**
     * Page size sent with every request; nothing changes it.
     */
    private int sizenow = 10;
    private String url = "activity/own_actlist.php?sid=";
    private LinearLayout ll_center;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_campaign_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ll_center= (LinearLayout) findViewById(R.id.ll_center);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        pb_loading = (ProgressBar) findViewById(R.id.pbLoading);
        lv_all = (PullToRefreshListView) findViewById(R.id.lv_all);
        lv_all.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The footer's last-updated label shows the current date and time, abbreviated, in
                // the device's format.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新显示的label
                ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
                endLabels.setLastUpdatedLabel(label);
                endLabels.setPullLabel("上拉加载更多！！！");// 刚上拉时显示的提示
                endLabels.setRefreshingLabel("加载中...");// 刷新时
                endLabels.setReleaseLabel("上拉加载更多！！！");// 上拉到一定距离显示的提示
                getResult();
            }
        });

    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter must exist before the first getResult, because the callback calls
        // adapter.dateChange on it.
        adapter = new CampaignListAdapter(this);
        lv_all.setAdapter(adapter);
        getResult();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getResult() {
        // With sid "abc", the first request is activity/own_actlist.php?sid=abc&page=1&size=10.
        HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", "") + "&page=" + pagenow + "&size=" + sizenow, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    pb_loading.setVisibility(View.GONE);
                    try {
                        // An empty page shows ll_center and returns without touching the adapter,
                        // so rows already loaded stay listed. This happens on a later page as well
                        // as on the first.
                        if (result.byPath("result", false).getCount() == 0) {
                            ll_center.setVisibility(View.VISIBLE);
                            lv_all.onRefreshComplete();
                            return;
                        }
                        JsonHelper.JsonNode page = result.byPath("result", false);
                        // all takes the page's data type before the page's items are appended.
                        // After pages of 10 and 4 items it holds 14, in arrival order.
                        all.setDataType(page.getDataType());
                        for (int i = 0; i < page.getCount(); i++) {
                            all.add(page.get(i));
                        }
                        adapter.dateChange(all);
                        lv_all.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // On an error the refresh indicator is released and the page number is rolled
                    // back. The progress bar is hidden only on the non-error path.
                    lv_all.onRefreshComplete();
                    pagenow--;
                }
            }
        });
        // The page number advances as soon as the request is sent. An error response rolls it
        // back, so the next pull-up asks for the same page again; an empty page still moves it on.
        pagenow++;
    }
}
