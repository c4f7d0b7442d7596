/*
 * Loads one order by the order_id passed in the Intent and shows it as a list. A non-selectable
 * header holds the status, recipient, address, order number, time and store name, and the rows are
 * the order's products. dealLogicBeforeInitView validates and stores orderId, initView inflates
 * the header and wires the logistics link, and dealLogicAfterInitView attaches the header and
 * sends the request. The response fills detailBean, which the logistics link later reads for the
 * tracking code it forwards to SelectedOrderFlowActivity.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.SelectedOrderDetailAdapter;
import com.lorbedex.ddb.bean.SelectedOrderDetailBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class SelectedOrderDetailActivity extends BaseActivity {
    private TextView selectedOrderDetailState;
    private TextView selectedOrderDetailNamePhone;
    private TextView selectedOrderDetailAddress;
    private TextView selectedOrderDetailCode;
    private TextView selectedOrderDetailTime;
    private TextView selectedOrderDetailName;
    private TextView selectedOrderDetailLog;
    private TextView selectedOrderDetailFooterDesc;
    private ListView selectedOrderDetailData;
    private View headerView;
    private View footerView;
    private String orderId;
    /**
     * Assigned only from a parsed response in getOrderDetail; the logistics click handler reads
     * the tracking code from its addr.
     */
    private SelectedOrderDetailBean detailBean;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_order_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing Intent, a missing extra and an empty string all count as invalid; each shows a
        // toast and finishes, leaving orderId null.
        if (getIntent() == null || getIntent().getStringExtra("order_id") == null || getIntent().getStringExtra("order_id").equals("")) {
            Toast.makeText(SelectedOrderDetailActivity.this, "参数异常！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            orderId = getIntent().getStringExtra("order_id");
        }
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
        titleCenterTv.setText("订单详情");
        // Header and footer are inflated with no parent, so their TextViews are looked up through
        // the inflated views and not through the activity layout.
        headerView = View.inflate(this, R.layout.activity_selected_order_detail_header, null);
        footerView = View.inflate(this, R.layout.activity_selected_order_detail_footer, null);
        selectedOrderDetailState = (TextView) headerView.findViewById(R.id.selected_order_detail_state);
        selectedOrderDetailNamePhone = (TextView) headerView.findViewById(R.id.selected_order_detail_name_phone);
        selectedOrderDetailAddress = (TextView) headerView.findViewById(R.id.selected_order_detail_address);
        selectedOrderDetailCode = (TextView) headerView.findViewById(R.id.selected_order_detail_code);
        selectedOrderDetailTime = (TextView) headerView.findViewById(R.id.selected_order_detail_time);
        selectedOrderDetailName = (TextView) headerView.findViewById(R.id.selected_order_detail_name);
        selectedOrderDetailLog = (TextView) headerView.findViewById(R.id.selected_order_detail_log);
        selectedOrderDetailFooterDesc = (TextView) footerView.findViewById(R.id.selected_order_detail_footer_desc);
        selectedOrderDetailData = (ListView) findViewById(R.id.selected_order_detail_data);

        selectedOrderDetailLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the address's tracking code as the "number" extra, which
                // SelectedOrderFlowActivity requires to be non-null.
                startActivity(new Intent(SelectedOrderDetailActivity.this, SelectedOrderFlowActivity.class).putExtra("number", detailBean.getAddr().getKuaidicode()));
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The false flag makes the header non-selectable. Older Android versions require headers
        // to be added before setAdapter, which here happens later in the response callback.
        selectedOrderDetailData.addHeaderView(headerView, null, false);
        getOrderDetail();
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getOrderDetail() {
        DlgAndProHelper.showProgressDialog("正在加载...", SelectedOrderDetailActivity.this);
        // The request carries the stored sid (an empty string if none is stored) and orderId.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/order/getorderdetail.php?sid=" + SharedPreferenceHelper.getString(SelectedOrderDetailActivity.this, "sid", "") + "&order_id=" + orderId, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                // The body is parsed only when HttpHelper.DefaultRestHandler returns false for the
                // node.
                if (!HttpHelper.DefaultRestHandler(node)) {
                    try {
                        detailBean = new Gson().fromJson(node.toString("result", ""), new TypeToken<SelectedOrderDetailBean>() {}.getType());
                        selectedOrderDetailState.setText(detailBean.getStatus());
                        selectedOrderDetailNamePhone.setText(detailBean.getAddr().getName() + "  " + detailBean.getAddr().getPhone());
                        // Carriage returns are removed from the city and area text, and the street
                        // address is appended directly after it with no separator.
                        selectedOrderDetailAddress.setText(detailBean.getAddr().getCityarea().replaceAll("\r", "") + detailBean.getAddr().getAddress());
                        selectedOrderDetailCode.setText("订单编号：" + detailBean.getList().getOrder_id());
                        selectedOrderDetailTime.setText("下单时间：" + detailBean.getList().getCreatetime());
                        selectedOrderDetailName.setText(detailBean.getList().getStorename());
                        // The logistics link shows only when the tracking code is non-null and
                        // non-empty, so it is hidden when there is nothing to look up.
                        if (detailBean.getAddr().getKuaidicode() == null || detailBean.getAddr().getKuaidicode().equals("")) {
                            selectedOrderDetailLog.setVisibility(View.GONE);
                        } else {
                            selectedOrderDetailLog.setVisibility(View.VISIBLE);
                        }
                        // The adapter gets the product rows together with the order's statusid and
                        // order id.
                        selectedOrderDetailData.setAdapter(new SelectedOrderDetailAdapter(SelectedOrderDetailActivity.this, detailBean.getList().getProducts(), detailBean.getStatusid(),detailBean.getList().getOrder_id()));
                    } catch (Exception e) {
                        // A parse failure or a missing nested object stops the fill part-way, so
                        // some header fields may stay unset; the exception is only printed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
