/*
 * Shows the current user's own reviews in a list that loads further pages when pulled up. getData
 * requests page `page` with a size of 10 using the stored sid, parses result into EvaluateBean
 * items, then replaces the list on page 1 and appends to it on later pages. alreadyRequest gates
 * paging: getData clears it before each request, and the response sets it again only when a full
 * page of 10 came back or the server reported an error. A pull after a short page therefore shows
 * a "no more data" toast instead of sending a request. An empty first page hides the list and
 * shows no_content, whose success_thanks text closes the screen.
 */
package com.lorbedex.ddb.selected;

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
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.EvaluateAdapter;
import com.lorbedex.ddb.bean.EvaluateBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectedMyEvaluateActivity extends BaseActivity {

    private TextView titleCenterTv;
    private Button titleLeftBtn;
    private PullToRefreshListView myEvaluateList;
    private LinearLayout noContent;
    private TextView successThanks;

    private EvaluateAdapter adapter;
    private List<EvaluateBean> list;
    /**
     * 1-based page number sent to the server; raised by one before each load-more.
     */
    private int page = 1;
    /**
     * True when another page may be requested. It is false while a request is in flight, so
     * repeated pulls don't send duplicate requests.
     */
    private boolean alreadyRequest = true;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_my_evaluate);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button)findViewById( R.id.title_left_btn );
        titleCenterTv = (TextView)findViewById( R.id.title_center_tv );
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv .setText("我的评价");

        myEvaluateList = (PullToRefreshListView)findViewById(R.id.my_evaluate_list);
        noContent = (LinearLayout)findViewById(R.id.no_content);
        successThanks = (TextView)findViewById(R.id.success_thanks);
    }

    @Override
    public void dealLogicAfterInitView() {
        list = new ArrayList<>();
        adapter = new EvaluateAdapter(this,list);
        myEvaluateList.setAdapter(adapter);
        // The first page loads as soon as the adapter is attached.
        getData();

        // Only the pull-up direction loads data; the pull-down callback does nothing.
        myEvaluateList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                if (alreadyRequest) {
                    // 上拉刷新
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                    // Update the LastUpdatedLabel
                    ILoadingLayout loadingLayoutProxy = listViewPullToRefreshBase.getLoadingLayoutProxy(false, true);
                    loadingLayoutProxy.setLastUpdatedLabel(label);
                    loadingLayoutProxy.setPullLabel("上拉加载更多...");
                    loadingLayoutProxy.setRefreshingLabel("加载中...");
                    loadingLayoutProxy.setReleaseLabel("松开完成刷新...");
                    // Raised before getData runs: after a full page 1, a pull requests page=2.
                    page++;
                    getData();
                } else {
                    Toast.makeText(SelectedMyEvaluateActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // Nothing is loaded in this case, but the refreshing state still has to be
                    // ended, so onRefreshComplete runs after 500 ms.
                    myEvaluateList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myEvaluateList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });

        successThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent( View v) {

    }

    private void getData(){
        alreadyRequest=false;
        // Example: on page 2 the URL ends with "&page=2&size=10". The fixed size of 10 matches the
        // >=10 check below.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/estimate/getownestimate.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&page=" + page + "&size=10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The code field is compared as the string "0".
                if (json.toString("code", "").equals("0")) {
                    List<EvaluateBean> alist = new Gson().fromJson(json.toString("result", ""), new TypeToken<List<EvaluateBean>>() {
                    }.getType());
                    // A page of 10 items means more may follow. A page of 7 is taken as the last
                    // one, and alreadyRequest stays false.
                    if(alist.size()>=10){
                        alreadyRequest=true;
                    }
                    myEvaluateList.onRefreshComplete();
                    // Page 1 clears the list before addAll, so loading it again doesn't duplicate
                    // items.
                    if(page ==1){
                        if(alist.size()==0){
                            noContent.setVisibility(View.VISIBLE);
                            myEvaluateList.setVisibility(View.GONE);
                        }else{
                            myEvaluateList.setVisibility(View.VISIBLE);
                            noContent.setVisibility(View.GONE);
                        }
                        list.clear();
                    }
                    list.addAll(alist);
                    adapter.notifyDataSetChanged();
                } else {
                    // After a server error, paging is allowed again so the user can retry by
                    // pulling up.
                    alreadyRequest=true;
                    myEvaluateList.onRefreshComplete();
                    Toast.makeText(SelectedMyEvaluateActivity.this,json.toString("message",""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
