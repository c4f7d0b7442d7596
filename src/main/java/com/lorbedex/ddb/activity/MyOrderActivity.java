/*
 * Shows the signed-in user's shopping orders for one state at a time, and opens the matching
 * follow-up screen when an order is tapped. dealLogicAfterInitView builds the title bar, creates
 * the list and adapter, wires the listeners, then loads state 2. Each radio change calls
 * getOrders, which clears the list, sends a GET with the saved sid and turns each reply element
 * into an OrderBean row. orderType keeps the last requested state so the item click handler can
 * choose a screen for ordertype "8" orders. ordersRequest lets only the newest reply fill the
 * list.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MyOrderAdapter;
import com.lorbedex.ddb.bean.OrderBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的订单Activity
 */
public class MyOrderActivity extends BaseActivity {
    private RelativeLayout relativelayoutBar;
    private Button titleLeftBtn;
    private RadioGroup stateChoiceRg;
    private ListView orderMyLv;
    private TextView titleCenterTv;
    private LinearLayout emptyView;

    private MyOrderAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * must be notified after each change.
     */
    private List<OrderBean> orderList;
    /**
     * State code from the last getOrders call (2, 3 or 4); only the item click handler reads it.
     */
    private int orderType;
    /**
     * Counts getOrders calls; each reply is checked against the value it was issued with and
     * dropped unless that value is still the latest.
     */
    private int ordersRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void initView() {
        relativelayoutBar = (RelativeLayout) this.findViewById(R.id.relativelayoutBar);

        titleLeftBtn = (Button) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        Button titleRightBtn = (Button) this.findViewById(R.id.title_right_btn);

        orderMyLv = (ListView) this.findViewById(R.id.order_my_lv);
        stateChoiceRg = (RadioGroup) this.findViewById(R.id.state_choice_rg);
        emptyView = (LinearLayout)this.findViewById(R.id.shopping_order_empty);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        setTitle();

        // initData must run before initEvent and getOrders, because both use orderList and adapter
        // and would fail on null.
        initData();

        initEvent();

        // The first load shows unpaid orders (state 2) without any radio change.
        getOrders(2);
    }

    private void initData() {
        orderList = new ArrayList<>();
        adapter = new MyOrderAdapter(this, orderList);
        orderMyLv.setAdapter(adapter);
    }

    /**
     * 获取相应的订单列表
     *
     * @param type 2：待付款，3：待发货，4：已完成（已收货）
     */
    private void getOrders(int type) {
        orderType = type;
        // Example: tapping state 3 and then quickly state 4 issues requests 2 and 3; if the
        // state-3 reply arrives last, 2 no longer equals ordersRequest and that reply is ignored.
        final int request = ++ordersRequest;
        // Rows are cleared at once, so the previous state's orders are not shown while the new
        // request is pending.
        orderList.clear();
        adapter.notifyDataSetChanged();

        // Asks for page 1 with size 1000 in one call, so the code does no further paging.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/order.php" +
                "?sid=" + SharedPreferenceHelper.getString(MyOrderActivity.this, "sid", "") +
                "&typ=" + type + "&page=1&size=1000", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request req, JsonHelper.JsonNode result) {
                if (request != ordersRequest) {
                    return;
                }
                // Only code "0" fills the list; any other code shows the server's message as a
                // toast and leaves emptyView as it was.
                if (result.toString("code", "").equals("0")) {
                    try {
                        JsonHelper.JsonNode data = result.byPath("result", false);
                        // emptyView is hidden when rows arrive and shown when the result array is
                        // empty.
                        if (data.getCount() > 0) {
                            emptyView.setVisibility(View.GONE);
                            // Each element of result becomes one OrderBean; missing string fields
                            // default to empty strings.
                            for (int i = 0; i < data.getCount(); i++) {
                                OrderBean item = new OrderBean();
                                item.setOrderid(data.get(i).toString("orderid", ""));
                                item.setStatus(data.get(i).toString("status", ""));
                                item.setStatusname(data.get(i).toString("statusname", ""));
                                item.setPayee(data.get(i).toString("payee", ""));
                                item.setCreatetime(data.get(i).toString("createtime", ""));
                                item.setPaytime(data.get(i).toString("paytime", ""));
                                item.setDonetime(data.get(i).toString("donetime", ""));
                                item.setRemark(data.get(i).toString("remark", ""));
                                item.setOrdertype(data.get(i).toString("ordertype", ""));
                                item.setServicePhone(data.get(i).toString("service_phone", ""));
                                item.setExpressnumber(data.get(i).toString("expressnumber", ""));
                                item.setExpressname(data.get(i).toString("expressname", ""));
                                item.setAddrMsg(data.get(i).byPath("addr", false));
                                item.setServicePhone(data.get(i).toString("service_phone", ""));
                                // Only the first element of items is kept as the order's dmMsg,
                                // which the click handler and onActivityResult later read.
                                if (data.get(i).byPath("items", false).getCount() > 0) {
                                    item.setDmMsg(data.get(i).byPath("items", false).get(0));
                                }
                                orderList.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(MyOrderActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initEvent() {
        //订单查询
        stateChoiceRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio IDs map to server state codes: wait_pay 2, wait_deliver 3, completed 4;
                // any other ID does nothing.
                switch (checkedId) {
                    case R.id.wait_pay_bt:
                        getOrders(2);
                        break;
                    case R.id.wait_deliver_bt:
                        getOrders(3);
                        break;
                    case R.id.completed_bt:
                        getOrders(4);
                        break;
                }
            }
        });

        //订单详情
        orderMyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Orders with ordertype "8" are routed by the current tab, not by their status; on
                // tab 4 tapping such an order opens nothing.
                if (orderList.get(position).getOrdertype().equals("8")) {//预约玩购买回礼
                    if (orderType == 2) {//待付款订单
                        try {
                            Intent intent = new Intent(MyOrderActivity.this, ActReserveConfirmOrder.class);
                            intent.putExtra("id", orderList.get(position).getDmMsg().toString("id", ""));
                            intent.putExtra("name", orderList.get(position).getDmMsg().toString("name", ""));
                            intent.putExtra("image", orderList.get(position).getDmMsg().byPath("images", true).get(0).toString());
                            intent.putExtra("num", orderList.get(position).getDmMsg().toString("num", ""));
                            intent.putExtra("tv_up", orderList.get(position).getDmMsg().byPath("title", true).toString("main", ""));
                            intent.putExtra("tv_center", orderList.get(position).getDmMsg().byPath("title", true).toString("secondary", ""));
                            intent.putExtra("size", orderList.get(position).getDmMsg().toString("size", ""));
                            // Price passed on is payee times 10 divided by num, e.g. payee "30"
                            // and num "3" give 30*10/3 = 100.0, sent as "100.0"; a non-numeric
                            // payee or num throws NumberFormatException, caught below, so no
                            // screen opens.
                            intent.putExtra("price", String.valueOf(Double.valueOf(orderList.get(position).getPayee())
                                    * 10 / Integer.valueOf(orderList.get(position).getDmMsg().toString("num", ""))));
                            intent.putExtra("oid", orderList.get(position).getOrderid());
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderType == 3) {//待发货订单
                        try {
                            Intent intent = new Intent(MyOrderActivity.this, ActReserveOrderDetail.class);
                            intent.putExtra("oid", orderList.get(position).getOrderid());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Other orders with status 1 or 10 go to the confirm screen; product and oid
                    // both carry the order id, and detail carries the whole first item as JSON
                    // text.
                    if (orderList.get(position).getStatus().equals("1") || orderList.get(position).getStatus().equals("10")) {//待付款取消订单状态为1
                        Intent intent = new Intent(MyOrderActivity.this, ActConfirmOrder.class);
                        intent.putExtra("product", orderList.get(position).getOrderid());
                        intent.putExtra("detail", orderList.get(position).getDmMsg().toString());
                        intent.putExtra("num", orderList.get(position).getDmMsg().toString("num", ""));
                        intent.putExtra("oid", orderList.get(position).getOrderid());
                        intent.putExtra("service_phone", orderList.get(position).getServicePhone());
                        startActivity(intent);
                    } else {
                        // An express number equal to the literal text "null" means there is no
                        // shipment yet and only shows a toast; otherwise the logistics screen gets
                        // the number, the carrier name and the item JSON.
                        if (!orderList.get(position).getExpressnumber().equals("null")) {
                            Intent intent = new Intent(MyOrderActivity.this, LogisticsActivity.class);
                            intent.putExtra("expressnumber", orderList.get(position).getExpressnumber());
                            intent.putExtra("dmMeg", orderList.get(position).getDmMsg().toString());
                            intent.putExtra("icon", orderList.get(position).getDmMsg().toString("icon", ""));
                            intent.putExtra("expressname", orderList.get(position).getExpressname());
                            startActivity(intent);
                        } else {
                            Toast.makeText(MyOrderActivity.this, "暂未发货，无法获取物流信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置标题栏内容
     */
    private void setTitle() {
        relativelayoutBar.setBackgroundColor(0xFFF85360);

        titleCenterTv.setText("我的订单");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Acts only on RESULT_OK with data and requestCode 11. The returned index (default 0) picks
     * the order whose item node gets its review path set to "666" before the list redraws. An
     * index outside the list throws and is caught.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 11) {
                int index = data.getIntExtra("index", 0);
                try {
                    JsonHelper.JsonNode jj = orderList.get(index).getDmMsg();
                    jj.forcePath("review").setValue("666");
                    orderList.get(index).setDmMsg(jj);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
