/*
 * Lists the user's soup orders page by page, ten per page, in a pull-to-refresh list. getOrders
 * builds its URL from the shared page counter and appends each returned page to the orders list
 * the adapter was created with. It then either creates the adapter once or notifies it. When a
 * review screen returns, onActivityResult updates one order's comment_count in that same list
 * without fetching again.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SoupOrdersAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActSoupOrder extends BaseActivity{
    private PullToRefreshListView listView;
    private SoupOrdersAdapter adapter;
    /**
     * The adapter is built over this same list object, so clearing or appending to it and then
     * calling notifyDataSetChanged refreshes the list view.
     */
    private List<JsonHelper.JsonNode> orders = new ArrayList<>();
    private int size = 10;
    private int page = 1;
    /**
     * Request code matched in onActivityResult. A returning Intent must carry the order's position
     * in the int extra index.
     */
    public static final int TO_COMMENT = 11;
    private String isshow;
    private TextView tv_visible;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_soup_order);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Only passed through to SoupOrdersAdapter.
        isshow=getIntent().getStringExtra("isshow");
    }

    @Override
    public void initView() {
        Button titleBackButton = (Button) findViewById(R.id.title_left_btn);
        TextView titleTextView = (TextView) findViewById(R.id.title_center_tv);
        Button titleAddButton = (Button) findViewById(R.id.title_right_btn);
        tv_visible= (TextView) findViewById(R.id.tv_visible);
        titleAddButton.setVisibility(View.GONE);

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("我的订单");

        listView = (PullToRefreshListView) this.findViewById(R.id.soup_order_lv);
        // Pulling works only from the end. page therefore grows with each pull, and the list is
        // cleared only by the first load.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page advances before the request and is rolled back when the request fails, so
                // the next pull asks for the same page again.
                page++;
                getOrders();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        getOrders();
    }

    private void getOrders() {
        String orderUrl = HttpHelper.ddbUrl + "soup/own_souplist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                "&page=" + page + "&size=" + size;
        HttpHelper.Get(orderUrl, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Called before the status check so the pull indicator stops whether or not the
                // request succeeded.
                listView.onRefreshComplete();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode orderNode = result.byPath("result", false);
                        // Only the first page replaces the list; later pages are appended to it.
                        if (page == 1) {
                            orders.clear();
                        }
                        for (int i = 0; i < orderNode.getCount(); i++) {
                            orders.add(orderNode.get(i));
                        }
                        // tv_visible is the empty-state text. It is shown whenever the whole
                        // accumulated list is empty, not just the latest page.
                        if (orders.size()==0){
                            tv_visible.setVisibility(View.VISIBLE);
                        } else {
                            tv_visible.setVisibility(View.GONE);
                        }
                        // An empty page after the first only shows a toast. page stays advanced
                        // here, because only a failed request rolls it back.
                        if (orderNode.getCount()==0&&page>1) {
                            CustomToast.makeText(ActSoupOrder.this, "已经没有更多订单了", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActSoupOrder.this) / 5);
                        } else{
                            // The adapter is created by the first call that reaches this point,
                            // including an empty first page, and is reused afterwards.
                            if (adapter==null){
                                adapter=new SoupOrdersAdapter(orders,ActSoupOrder.this,isshow);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == TO_COMMENT) {
                // A missing index defaults to 0, which marks the first order. The comment count is
                // set to "1" locally. An index outside the list, or an adapter not yet created,
                // throws and is only logged.
                int index = data.getIntExtra("index",0);
                try {
                    orders.get(index).get("comment_count").setValue("1");
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
