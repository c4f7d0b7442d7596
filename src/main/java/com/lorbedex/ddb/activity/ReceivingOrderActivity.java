/*
 * Lists the user's orders page by page in a pull-to-refresh list and opens an order's details when
 * a row is tapped. getData requests one page of six orders using the stored sid, parses the result
 * array with Gson and appends it to the list backing the adapter. The fields page and isSuccess
 * are shared between getData and the pull-up handler: page advances only when the previous request
 * returned a full page. Page 1 also clears the list and switches between the list and an
 * empty-message view.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.FlowerOrderAdapter;
import com.lorbedex.ddb.bean.FlowerOrderBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//我的订单
public class ReceivingOrderActivity extends BaseActivity {

    private TextView noMessage;
    private PullToRefreshListView myFlowerOrder;
    private List<FlowerOrderBean> list;
    private FlowerOrderAdapter adapter;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * One-based page number sent to the server; it only grows, as pull-down refresh does nothing.
     */
    private int page = 1;
    /**
     * True only after a request returned at least six orders, meaning another page may exist.
     */
    private boolean isSuccess = true;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receiving_order);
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

        myFlowerOrder = (PullToRefreshListView) findViewById(R.id.my_flower_order);
        noMessage = (TextView) findViewById(R.id.no_message);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter holds this same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged update the rows without a new adapter.
        list = new ArrayList<>();
        adapter = new FlowerOrderAdapter(this, list);
        myFlowerOrder.setAdapter(adapter);

        myFlowerOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ReceivingOrderActivity.this, FlowerOrderDetailsActivity.class);
                // The click position is offset by one from list indexes, so row position 1 maps to
                // list item 0.
                intent.putExtra("order_id", list.get(position - 1).getOrderid() + "");
                startActivity(intent);
            }
        });

        getData();

        myFlowerOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If the last page was short, or a request is still running, no request is made;
                // the toast is shown and the footer is reset after 100 ms.
                if (isSuccess) {
                    String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                    proxy.setLastUpdatedLabel(label);
                    proxy.setPullLabel("上拉加载更多...");
                    proxy.setRefreshingLabel("加载中...");
                    proxy.setReleaseLabel("松开完成刷新...");
                    // Example: after page 1 returns six orders, this pull-up requests page 2.
                    page += 1;
                    getData();
                } else {
                    Toast.makeText(ReceivingOrderActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    myFlowerOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myFlowerOrder.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });

    }

    //获取接口数据
    private void getData() {
        // Cleared before the request so a second pull-up while it runs shows the no-more toast
        // instead of loading the same page again.
        isSuccess = false;
        // Only the first page shows the blocking dialog; later pages rely on the list footer.
        if (page == 1) {
            DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        }

        // size=6 here must match the threshold of six checked below, or paging stops early or
        // keeps requesting empty pages.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/myorderlist.php?sid=" + SharedPreferenceHelper.getString(ReceivingOrderActivity.this, "sid", "") + "&page=" + page + "&size=6", new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                String code = result.toString("code", "");
                // Only code "0" is treated as success; any other code adds nothing and leaves
                // isSuccess false, so later pull-ups only show the no-more toast.
                if (code.equals("0")) {

                    try {
                        Gson gson = new Gson();
                        List<FlowerOrderBean> mList = gson.fromJson(result.toString("result", ""), new TypeToken<List<FlowerOrderBean>>() {
                        }.getType());
                        // Example: page 2 returning four orders leaves isSuccess false, so the
                        // next pull-up makes no request.
                        if (mList.size() >= 6) {
                            isSuccess = true;
                        }
                        // Only the first page decides between the list and the empty message, and
                        // clears rows before adding.
                        if (page == 1) {
                            if (mList.size() == 0) {
                                myFlowerOrder.setVisibility(View.GONE);
                                noMessage.setVisibility(View.VISIBLE);
                            } else {
                                noMessage.setVisibility(View.GONE);
                                myFlowerOrder.setVisibility(View.VISIBLE);
                            }
                            list.clear();
                        }
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                        // Every branch calls onRefreshComplete so the pull-up footer stops
                        // spinning.
                        myFlowerOrder.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        myFlowerOrder.onRefreshComplete();
                    }
                } else {
                    myFlowerOrder.onRefreshComplete();
                }
            }
        });

    }

    @Override
    public void onClickEvent(View view) {

    }
}
