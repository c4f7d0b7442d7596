/*
 * Shows the user's topics in two tabs, posts and participated, with separate lists and page
 * counters that share one pull-to-refresh list and one adapter. initView fires both first-page
 * requests, and the first successful posts response binds the adapter to the posts tab. Tab clicks
 * rebind the adapter to the chosen tab's list without refetching. Pulling up loads the next page
 * of the visible tab only while its last page was full. Returning from the publish screen with
 * result 1111 resets both tabs and reloads them.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.lorbedex.ddb.adapter.MyTopicAdapter;
import com.lorbedex.ddb.bean.TopicBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的话题
 */

public class MyTopicActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private LinearLayout myPostLl;
    private TextView myPostTv;
    private View myPostLineV;
    private LinearLayout myParticipateInLl;
    private TextView myParticipateInTv;
    private View myParticipateInLineV;
    private PullToRefreshListView myTopicListView;
    /**
     * Last requested page of the posts tab, starting at 1; page 1 also decides whether the
     * progress dialog appears. page1 plays the same role for the participated tab.
     */
    private int page0 = 1;
    private int page1 = 1;
    /**
     * True only when the last page that came back had at least 10 items, so more may exist. Every
     * fetch sets it false when it starts, so a pull-up during a request shows the "no more" toast.
     * This flag is for the posts tab; isSuccess1 does the same for the participated tab.
     */
    private boolean isSuccess = true;
    private boolean isSuccess1 = true;
    /**
     * Selected tab: 0 for posts, 1 for participated; it picks which flag, page counter and fetch a
     * pull-up uses.
     */
    private int switchMy = 0;
    /**
     * Stays 0 until a posts response succeeds; that response binds the adapter to the posts tab
     * and sets this to 1, so later pages only append.
     */
    private int isFirst = 0;
    private List<TopicBean> topicBeanList0;
    private List<TopicBean> topicBeanList1;
    /**
     * Bound to whichever tab's list is shown and replaced on every tab switch. It is null until
     * the first posts success or tab click, so every use checks for null.
     */
    private MyTopicAdapter adapter;
    private TextView noHave;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_topic);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created once here and later only cleared or appended to, never reassigned, so adapters
        // built on them keep working with the same objects.
        topicBeanList0 = new ArrayList<>();
        topicBeanList1 = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the one used when opening TopicPublishActivity. With result 1111 the
        // screen starts over: pages go back to 1, the posts tab is selected, isFirst is reset so
        // the next posts response rebinds the adapter, and both lists are refetched from page 1.
        if (requestCode == 111 && resultCode == 1111) {
            page0 = 1;
            page1 = 1;
            switchMy = 0;
            isFirst = 0;
            myPostTv.setTextColor(ContextCompat.getColor(this, R.color.green_user));
            myPostLineV.setBackgroundColor(ContextCompat.getColor(this, R.color.green_user));
            myPostLineV.setVisibility(View.VISIBLE);
            myParticipateInLineV.setVisibility(View.INVISIBLE);
            myParticipateInTv.setTextColor(ContextCompat.getColor(this, R.color.transparent2));
            myParticipateInLineV.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent2));
            topicBeanList0.clear();
            topicBeanList1.clear();
            // Notifying right after clearing empties the visible list before the new responses
            // arrive.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            myData();
            aboutMyData();
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        myPostLl = (LinearLayout) findViewById(R.id.my_post_ll);
        myPostTv = (TextView) findViewById(R.id.my_post_tv);
        myPostLineV = findViewById(R.id.my_post_line_v);
        myParticipateInLl = (LinearLayout) findViewById(R.id.my_participate_in_ll);
        myParticipateInTv = (TextView) findViewById(R.id.my_participate_in_tv);
        myParticipateInLineV = findViewById(R.id.my_participate_in_line_v);
        myPostLineV.setVisibility(View.VISIBLE);
        myParticipateInLineV.setVisibility(View.INVISIBLE);
        myTopicListView = (PullToRefreshListView) findViewById(R.id.my_topic_listView);
        noHave = (TextView) findViewById(R.id.no_have_tie_hh);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("我的话题");
        titleRightBtn.setText("我要发帖");
        myPostLl.setOnClickListener(this);
        myParticipateInLl.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        myData();
        aboutMyData();
        myTopicListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages further only while the visible tab's last response was full. For example,
                // page 1 returned 10 items, so isSuccess is true and this pull asks for page 2; a
                // page of 7 leaves it false and the next pull shows the toast.
                if (switchMy == 0 ? isSuccess : isSuccess1) {
                    String label = DateUtils.formatDateTime(
                            getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);

                    // 显示最后更新的时间
                    ILoadingLayout layoutProxy = refreshView.getLoadingLayoutProxy(false, true);
                    layoutProxy.setLastUpdatedLabel(label);
                    layoutProxy.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
                    layoutProxy.setRefreshingLabel("加载中...");
                    layoutProxy.setReleaseLabel("松开完成刷新...");
                    if (switchMy == 0) {
                        page0 = page0 + 1;
                        myData();
                    } else {
                        page1 = page1 + 1;
                        aboutMyData();
                    }
                } else {
                    Toast.makeText(MyTopicActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // No request is made on this path, so the refresh indicator has to be ended
                    // here; it is done 100 ms later through postDelayed.
                    myTopicListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myTopicListView.onRefreshComplete();
                        }
                    }, 100);
                }


            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                Intent intent2 = new Intent();
                intent2.setClass(this, TopicPublishActivity.class);
                // Request code 111 ties the publish screen's result back to onActivityResult.
                startActivityForResult(intent2, 111);
                break;
            case R.id.my_post_ll:
                switchMy = 0;
                myPostTv.setTextColor(ContextCompat.getColor(this, R.color.green_user));
                myPostLineV.setVisibility(View.VISIBLE);
                myParticipateInLineV.setVisibility(View.INVISIBLE);
                myPostLineV.setBackgroundColor(ContextCompat.getColor(this, R.color.green_user));
                myParticipateInTv.setTextColor(ContextCompat.getColor(this, R.color.transparent2));
                myParticipateInLineV.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent2));
                // A fresh adapter over the posts list already loaded; switching tabs shows cached
                // items and makes no request.
                adapter = new MyTopicAdapter(this, topicBeanList0, 0, noHave);
                myTopicListView.setAdapter(adapter);
                break;
            case R.id.my_participate_in_ll:
                switchMy = 1;
                myPostTv.setTextColor(ContextCompat.getColor(this, R.color.transparent2));
                myPostLineV.setVisibility(View.INVISIBLE);
                myParticipateInLineV.setVisibility(View.VISIBLE);
                myPostLineV.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent2));
                myParticipateInTv.setTextColor(ContextCompat.getColor(this, R.color.green_user));
                myParticipateInLineV.setBackgroundColor(ContextCompat.getColor(this, R.color.green_user));
                adapter = new MyTopicAdapter(this, topicBeanList1, 1, noHave);
                myTopicListView.setAdapter(adapter);
                break;
        }
    }

    private void myData() {
        // A failed code or an unparsable response leaves this false, so the posts tab stops paging
        // until the screen is reset.
        isSuccess = false;
        // Only the first page shows the blocking dialog; later pages rely on the pull-up footer.
        if (page0 == 1) {
            DlgAndProHelper.showProgressDialog("正在加载...", MyTopicActivity.this, false);
        }
        // The session id comes from shared preferences with an empty default; the page size of 10
        // matches the full-page check below.
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/mytopic.php?sid=" + SharedPreferenceHelper.getString(MyTopicActivity.this, "sid", "") + "&page=" + page0 + "&size=10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                DlgAndProHelper.dismissProgressDialog();

                // Success means the code field equals "0"; any other value shows the empty-state
                // view instead.
                if (jsonNode.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        List<TopicBean> goodsSortBeens = gson.fromJson(jsonNode.toString("result", ""), new TypeToken<List<TopicBean>>() {
                        }.getType());

                        // A page of 10 or more items means another page may exist.
                        if (goodsSortBeens.size() >= 10) {
                            isSuccess = true;
                        }
                        topicBeanList0.addAll(goodsSortBeens);
                        // The adapter may be showing the participated tab, in which case this
                        // notify refreshes that tab.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Only the first successful posts response selects the posts tab and binds
                        // its adapter, even if the user switched tabs in the meantime.
                        if (isFirst == 0) {
                            isFirst = 1;
                            switchMy = 0;
                            myPostTv.setTextColor(ContextCompat.getColor(MyTopicActivity.this, R.color.green_user));
                            myPostLineV.setBackgroundColor(ContextCompat.getColor(MyTopicActivity.this, R.color.green_user));
                            myPostLineV.setVisibility(View.VISIBLE);
                            myParticipateInLineV.setVisibility(View.INVISIBLE);
                            myParticipateInTv.setTextColor(ContextCompat.getColor(MyTopicActivity.this, R.color.transparent2));
                            myParticipateInLineV.setBackgroundColor(ContextCompat.getColor(MyTopicActivity.this, R.color.transparent2));
                            adapter = new MyTopicAdapter(MyTopicActivity.this, topicBeanList0, 0, noHave);
                            myTopicListView.setAdapter(adapter);
                        }
                        myTopicListView.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        myTopicListView.onRefreshComplete();
                    }

                } else{
                    // The empty-state view appears on a failed code for any page, not just the
                    // first.
                    noHave.setVisibility(View.VISIBLE);
                    myTopicListView.onRefreshComplete();
                }
            }
        });
    }

    private void aboutMyData() {
        // Follows the same flow as myData for the participated tab, but it never binds the adapter
        // and shows no empty-state view on a failed code. If this returns before the posts
        // response, adapter is still null, and the items appear once a tab binds it.
        isSuccess1 = false;
        if (page1 == 1) {
            DlgAndProHelper.showProgressDialog("正在加载...", MyTopicActivity.this, false);
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/rateoftopic.php?sid=" + SharedPreferenceHelper.getString(MyTopicActivity.this, "sid", "") + "&page=" + page1 + "&size=10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                DlgAndProHelper.dismissProgressDialog();
                if (jsonNode.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        List<TopicBean> goodsSortBeens = gson.fromJson(jsonNode.toString("result", ""), new TypeToken<List<TopicBean>>() {
                        }.getType());
                        // The same full-page rule applies: 10 or more items allow the next pull-up
                        // on this tab.
                        if (goodsSortBeens.size() >= 10) {
                            isSuccess1 = true;
                        }
                        topicBeanList1.addAll(goodsSortBeens);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        myTopicListView.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        myTopicListView.onRefreshComplete();
                    }

                } else {
                    myTopicListView.onRefreshComplete();
                }
            }
        });
    }

}
