/*
 * Shows a baby's "first time" records as a list that loads ten more items each time the user pulls
 * up, fetched from the server page by page. babyAlbumListData requests the current page. Its
 * callback either replaces the contents of the shared babyFirstBeen list (page 1) or appends to
 * it, then notifies the adapter that wraps that same list. The isSuccess flag links the callback
 * to the pull-up listener: each request clears it, only a full page sets it again, and the
 * listener advances page only while it is set. An add button opens the creation screen for the
 * same babyId extra.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyFirstAdapter;
import com.lorbedex.ddb.bean.BabyFirstBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GrowthRecordFirstActivity extends BaseActivity {

    /*生长记录-宝宝的第一次-----------地址：第一次的列表*/
    private PullToRefreshListView babyFirstList;//宝宝第一次列表
    /**
     * Backing list shared with the adapter. It is only cleared and appended to, never reassigned,
     * so notifyDataSetChanged always refers to the same list the adapter shows.
     */
    private List<BabyFirstBean> babyFirstBeen;
    private BabyFirstAdapter adapter;
    private LinearLayout addBabyAlbumFirst;
    /**
     * Whether another page may exist. babyAlbumListData sets it to false at the start of every
     * request, so it also reads false while a request is pending.
     */
    private boolean isSuccess = true;
    /**
     * 1-based page number sent as the page parameter. It is only ever incremented, so the page-1
     * behaviour (progress dialog, clearing the list) happens only on the first load.
     */
    private int page = 1;

    private Button titleLeftBtn;//标题返回按钮
    private TextView titleCenterTv;//标题居中文本

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_first);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyFirstBeen = new ArrayList<>();
        // The adapter must exist before initView, which attaches it to the list view. The babyId
        // extra given to it is the same one used in the request URL and passed to the add screen.
        adapter = new BabyFirstAdapter(GrowthRecordFirstActivity.this, babyFirstBeen, getIntent().getStringExtra("babyId"));
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        addBabyAlbumFirst = (LinearLayout) findViewById(R.id.add_baby_album_first);
        babyFirstList = (PullToRefreshListView) findViewById(R.id.baby_album_first_list);
        babyFirstList.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        //标题返回按钮设置监听
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题居中文本
        titleCenterTv.setText("Ta的第一次");

        // First load, with page still 1: it shows the progress dialog and fills the empty list.
        babyAlbumListData();


        addBabyAlbumFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(GrowthRecordFirstActivity.this, GrowthRecordAddFirstActivity.class).putExtra("babyId", getIntent().getStringExtra("babyId")));
            }
        });
        babyFirstList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Current date and time in abbreviated form, shown as the footer's last-updated
                // text.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Example: page 1 returns 10 items, so isSuccess is true and this pull fetches
                // page 2. If page 2 returns 4 items, isSuccess stays false and the next pull shows
                // the no-more-data toast.
                if (isSuccess) {
                    // 使用提示
                    ILoadingLayout endLabels = refreshView
                            .getLoadingLayoutProxy(false, true);
                    // 最后更新时间
                    endLabels.setLastUpdatedLabel(label);
                    // getLoadingLayoutProxy(false, true) addresses only the end (footer) loading
                    // layout, so these labels apply to pull-up only.
                    endLabels.setPullLabel("上拉加载更多...");// 正在上啦刷新
                    endLabels.setRefreshingLabel("加载中...");// 正在刷新...
                    endLabels.setReleaseLabel("松开完成刷新...");// 松开刷新
                    page = page + 1;
                    babyAlbumListData();
                } else {
                    // 没有更多数据了
                    Toast.makeText(GrowthRecordFirstActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // No request is made on this branch, so the refreshing footer is ended here,
                    // 100 ms later, instead of by the response callback.
                    babyFirstList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            babyFirstList.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });
    }

    private void babyAlbumListData() {
        // Cleared before sending so that only a full page in the response re-enables loading more.
        isSuccess = false;
        if (page == 1) {
            // The dialog is shown only for page 1, and the response callback dismisses it.
            DlgAndProHelper.showProgressDialog("正在刷新...", GrowthRecordFirstActivity.this, false);
        }
        // The size=10 here matches the threshold of 10 checked in the callback.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/videolist.php?sid=" + SharedPreferenceHelper.getString(GrowthRecordFirstActivity.this, "sid", "") + "&babyid=" + getIntent().getStringExtra("babyId") + "&page=" + page + "&size=10"
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // Dismissed first on every response, whatever the code.
                        DlgAndProHelper.dismissProgressDialog();
                        if (data.toString("code", "").equals("0")) {
                            try {
                                Gson gson = new Gson();
                                // If result is missing, the empty string makes Gson return null.
                                // The size() call below then throws, and the catch ends the
                                // refresh.
                                List<BabyFirstBean> listBhaviour = gson.fromJson(data.toString("result", ""), new TypeToken<List<BabyFirstBean>>() {
                                }.getType());
                                // A page with fewer than 10 items is taken as the last page, so
                                // isSuccess stays false.
                                if (listBhaviour.size() >= 10) {
                                    isSuccess = true;
                                }
                                babyFirstList.onRefreshComplete();
                                // Page 1 replaces the old contents; any later page is appended
                                // after the items already shown.
                                if (page == 1) {
                                    babyFirstBeen.clear();
                                    babyFirstBeen.addAll(listBhaviour);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //给集合添加数据
                                    babyFirstBeen.addAll(listBhaviour);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Each path through the callback calls onRefreshComplete so the
                                // pull view never stays in its refreshing state.
                                babyFirstList.onRefreshComplete();
                            }

                        } else {
                            babyFirstList.onRefreshComplete();
                        }
                    }
                });
    }
}
