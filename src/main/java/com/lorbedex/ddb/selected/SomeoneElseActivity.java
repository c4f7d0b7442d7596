/*
 * Shows a paged list of items for one product from the productestimate endpoint, ten per request,
 * in a pull-to-refresh list. The product id is read from the launching intent before the views
 * exist. dealLogicAfterInitView attaches an adapter to a shared list and fetches page 1, and each
 * pull-up bumps page and fetches again. getData and its callback share page and alreadyRequest:
 * the callback appends results, shows the empty-state layout when page 1 is empty, and allows
 * another load only after a full page or an error code.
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
import com.lorbedex.ddb.adapter.SomeOneAdapter;
import com.lorbedex.ddb.bean.SomeOneBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SomeoneElseActivity extends BaseActivity {

    private PullToRefreshListView someoneList;
    /**
     * The adapter holds this same list instance, so responses change it in place: page 1 clears
     * it, later pages append, and notifyDataSetChanged follows each change.
     */
    private List<SomeOneBean> list;
    private SomeOneAdapter adapter;
    private LinearLayout noContent;
    private TextView successThanks;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Stays null when the intent has no product_id extra, and is appended unchanged to the request
     * URL.
     */
    private String product_id;
    /**
     * One-based page number sent with each request; it is raised before every pull-up fetch and
     * never reset in this class.
     */
    private int page = 1;
    /**
     * Gate for pull-up loading. getData clears it, and the response sets it again only on a full
     * page of 10 or on an error code, so a short page ends paging.
     */
    private boolean alreadyRequest = true;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_someone_else);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views are set up so that getData can use it for every request.
        if(getIntent().getStringExtra("product_id") != null){
            product_id = getIntent().getStringExtra("product_id");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SomeoneElseActivity.this.finish();
            }
        });
        titleCenterTv.setText("全部评价");

        someoneList = (PullToRefreshListView) findViewById(R.id.someone_list);
        noContent = (LinearLayout) findViewById(R.id.no_content);
        successThanks = (TextView) findViewById(R.id.success_thanks);

    }

    @Override
    public void dealLogicAfterInitView() {

        list = new ArrayList<SomeOneBean>();
        adapter = new SomeOneAdapter(SomeoneElseActivity.this, list);
        someoneList.setAdapter(adapter);

        // The first fetch asks for page 1 directly, without checking alreadyRequest.
        getData();
        someoneList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down is left empty, so only pulling up loads data.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: page 1 returned 10 items, so the flag is true and this loads page 2. If
                // page 2 returns 6 items, the flag stays false and the next pull-up takes the else
                // branch.
                if(alreadyRequest){
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    // The arguments false, true select the loading layout at the bottom end of the
                    // list, which is the one shown while pulling up.
                    ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(false, true);
                    startLabels.setLastUpdatedLabel(label);
                    startLabels.setPullLabel("上拉加载更多...");// 刚下拉时，显示的提示
                    startLabels.setRefreshingLabel("加载中...");// 刷新时
                    startLabels.setReleaseLabel("松开完成刷新...");// 下来达到一定距离时，显示的提示
                    // page is raised before the call because getData reads the field when it
                    // builds the URL.
                    page++;
                    getData();
                }else {
                    Toast.makeText(SomeoneElseActivity.this, "没有更多数据啦！",Toast.LENGTH_SHORT).show();
                    // With nothing to load, the refreshing state is ended by a runnable posted 500
                    // ms later, not directly inside this listener.
                    someoneList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            someoneList.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });

        successThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SomeoneElseActivity.this.finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getData(){
        // Cleared before the request goes out, so a pull-up during this load gets the toast
        // instead of a second request.
        alreadyRequest = false;
        // The query carries the stored sid (empty when none is saved), the current page, a page
        // size of 10 that matches the full-page test below, and the product id.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/estimate/productestimate.php?sid=" +
                SharedPreferenceHelper.getString(SomeoneElseActivity.this,"sid","") +
                "&page=" + page +
                "&size=10"+
                "&product_id=" + product_id,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // Code "0" marks success, and the result field holds a JSON array that
                        // Gson turns into beans.
                        if (result.toString("code","").equals("0")) {
                            List<SomeOneBean> someOneBeanList = new Gson().fromJson(
                                    result.toString("result", ""), new TypeToken<List<SomeOneBean>>(){}.getType());

                            // Only a page of at least the requested size suggests that more may
                            // follow.
                            if(someOneBeanList.size() >= 10){
                                alreadyRequest = true;
                            }
                            // Both branches end the refresh so the list does not stay in the
                            // refreshing state.
                            someoneList.onRefreshComplete();
                            // Only page 1 chooses between the list and the empty layout and drops
                            // old rows; later pages just append, even when they are empty.
                            if(page == 1){
                                if(someOneBeanList.size() == 0){
                                    noContent.setVisibility(View.VISIBLE);
                                    someoneList.setVisibility(View.GONE);
                                }else {
                                    someoneList.setVisibility(View.VISIBLE);
                                    noContent.setVisibility(View.GONE);
                                }
                                list.clear();
                            }
                            list.addAll(someOneBeanList);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Allows pull-up again so the user can retry, and shows the server's
                            // message.
                            alreadyRequest = true;
                            someoneList.onRefreshComplete();
                            Toast.makeText(SomeoneElseActivity.this, result.toString("message", ""),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
