/*
 * Shows the signed-in user's orders in a pull-to-refresh list, filtered by one of four status tabs
 * and loaded ten at a time. The fields type and page together choose what getOrderList asks the
 * server for. Tab changes and onResume reset page to 1, and a pull-up increments it. getOrderList
 * clears alreadyRequest before each request, and the response sets it again from the page size, so
 * the pull-up handler uses it both as a "more pages may exist" flag and as a guard while a request
 * is pending. Each response replaces or extends the shared orderList that the adapter renders, or
 * swaps in the empty-state panel.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.SelectedOrderAdapter;
import com.lorbedex.ddb.bean.SelectedOrderBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectedOrderActivity extends BaseActivity {
    private RadioGroup selectedOrderRadioGroup;
    private PullToRefreshListView selectedOrder;
    private LinearLayout selectedOrderListNoData;
    private TextView selectedOrderListNoDataSection;
    private TextView selectedOrderListNoDataNewActive;
    private TextView selectedOrderListNoDataThanks;
    private SelectedOrderAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only changed in place with clear and addAll and
     * is assigned once, so the adapter created in dealLogicAfterInitView always sees the current
     * rows.
     */
    private List<SelectedOrderBean> orderList;
    private Gson gson;
    /**
     * True only after a response that returned a full page of 10 rows; getOrderList sets it to
     * false at the start of every request.
     */
    private boolean alreadyRequest = true;
    /**
     * One-based page number sent to the server; when it is 1, the response replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    private int type = 0; //0待付款 1待收货 2已完成 3退款
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_order);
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
        titleCenterTv.setText("我的订单");

        selectedOrderRadioGroup = (RadioGroup) findViewById(R.id.selected_order_radio_group);
        selectedOrder = (PullToRefreshListView) findViewById(R.id.selected_order_list);
        selectedOrderListNoData = (LinearLayout) findViewById(R.id.selected_order_list_no_data);
        selectedOrderListNoDataSection = (TextView) findViewById(R.id.selected_order_list_no_data_section);
        selectedOrderListNoDataNewActive = (TextView) findViewById(R.id.selected_order_list_no_data_new_active);
        selectedOrderListNoDataThanks = (TextView) findViewById(R.id.selected_order_list_no_data_thanks);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the first page of the current tab, which discards
        // any pages appended earlier.
        page = 1;
        getOrderList();

    }

    @Override
    public void dealLogicAfterInitView() {

        gson = new Gson();
        orderList = new ArrayList<>();
        adapter = new SelectedOrderAdapter(this, orderList);
        selectedOrder.setAdapter(adapter);
        selectedOrderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab sets its status code and restarts from page 1, so the next response
                // replaces the previous tab's rows instead of appending to them.
                switch (checkedId) {
                    case R.id.selected_order_radio_1:   //待支付
                        type = 0;
                        page = 1;
                        getOrderList();
                        break;
                    case R.id.selected_order_radio_2:   //待收货
                        type = 1;
                        page = 1;
                        getOrderList();
                        break;
                    case R.id.selected_order_radio_3:   //已完成
                        type = 2;
                        page = 1;
                        getOrderList();
                        break;
                    case R.id.selected_order_radio_4:   //退货处理
                        type = 3;
                        page = 1;
                        getOrderList();
                        break;
                }
            }
        });

        selectedOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: page 1 returned 10 rows, so alreadyRequest is true, and a pull-up sets
                // page to 2 and requests the next 10. If page 2 had returned 7 rows, or a request
                // is still pending, the else branch runs instead.
                if (alreadyRequest) {
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                    // Update the LastUpdatedLabel
                    ILoadingLayout layoutProxy = refreshView
                            .getLoadingLayoutProxy(false, true);
                    layoutProxy.setLastUpdatedLabel(label);
                    layoutProxy.setPullLabel("上拉加载更多...");
                    layoutProxy.setRefreshingLabel("加载中...");// 正在刷新时
                    layoutProxy.setReleaseLabel("松开完成刷新...");
                    page++;
                    getOrderList();
                } else {
                    Toast.makeText(SelectedOrderActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // No request is made on this path, so doReady will not end the pull-up
                    // indicator; this handler closes it after 500 ms.
                    selectedOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedOrder.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });

        selectedOrderListNoDataNewActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state link opens CampaignDetailsActivity with no extras.
                startActivity(new Intent(SelectedOrderActivity.this, CampaignDetailsActivity.class));
            }
        });

        selectedOrderListNoDataThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getOrderList() {
        alreadyRequest = false;
        DlgAndProHelper.showProgressDialog("正在加载...", SelectedOrderActivity.this);
        // The query sends the sid from shared preferences (an empty string if none is stored), the
        // current page, a fixed size of 10 and the tab's type.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/order/getownorderlist.php?sid=" + SharedPreferenceHelper.getString(SelectedOrderActivity.this, "sid", "") + "&page=" + page + "&size=10&type=" + type, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                // The dialog and the refresh indicator are closed before parsing, so they also
                // close when parsing throws.
                selectedOrder.onRefreshComplete();
                try {
                    // A result node with a count above zero shows the list; otherwise the else
                    // branch handles the empty page.
                    if (node.byPath("result", false).getCount() > 0) {
                        selectedOrderListNoData.setVisibility(View.GONE);
                        selectedOrder.setVisibility(View.VISIBLE);
                        List<SelectedOrderBean> list = gson.fromJson(node.toString("result", ""), new TypeToken<List<SelectedOrderBean>>() {}.getType());
                        // Fewer than 10 rows marks the last page. For example, 4 rows gives false,
                        // so the next pull-up only shows the "no more data" toast.
                        alreadyRequest = list.size() >= 10;
                        if (page == 1) {
                            orderList.clear();
                            orderList.addAll(list);
                        } else {
                            orderList.addAll(list);
                        }


                    } else {
                        alreadyRequest = false;
                        // An empty later page keeps the rows already shown and only stops paging.
                        // An empty page 1 clears the list and shows the empty-state panel, with a
                        // message chosen by type.
                        if (page == 1) {
                            orderList.clear();
                            selectedOrderListNoData.setVisibility(View.VISIBLE);
                            selectedOrder.setVisibility(View.GONE);
                            switch (type) {
                                case 0:
                                    selectedOrderListNoDataSection.setText("还没有待付款订单哦~");
                                    break;
                                case 1:
                                    selectedOrderListNoDataSection.setText("还没有待收货订单哦~");
                                    break;
                                case 2:
                                    selectedOrderListNoDataSection.setText("还没有已完成订单哦~");
                                    break;
                                case 3:
                                    selectedOrderListNoDataSection.setText("还没有退款订单哦~");
                                    break;
                            }
                        }
                    }
                    // This runs for both branches. If parsing throws, it is skipped and the
                    // exception is only printed.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
