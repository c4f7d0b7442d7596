/*
 * Loads one shop order by the order_id intent extra and fills the screen with it. The screen shows
 * a delivery status text and icon, the consignee block, the goods list and the formatted total.
 * dealLogicBeforeInitView reads the id and initView binds the views. dealLogicAfterInitView then
 * attaches the goods adapter and calls getData, whose callback writes the parsed order into those
 * views.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.FlowerOrderGoodsAdapter;
import com.lorbedex.ddb.bean.FlowerOrderDetailsBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 鲜花订单详情
 */
public class FlowerOrderDetailsActivity extends BaseActivity {
    /**
     * Replaced by the intent extra before the request and placed into the URL as it is.
     */
    private String orderId = "";
    private Button titleLeftBtn;
    private TextView titleCenterTv, orderDistributionState, consigneeName, consigneePhone, consigneeAddress, lastOrderAllPriceAndPostage, noHaveOrderInformation;
    private LinearLayout haveOrderInformation;
    private ImageView orderDistributionStateIcon;
    //订单信息
    private AvatarImageView orderNumIcon;
    private TextView orderNum, orderNumState, orderNumDay, orderNumPlace;
    //listview
    private MyListView flowerOrderList;
    private FlowerOrderGoodsAdapter goodsAdapter;
    /**
     * Filled only by the request callback, which clears it first so a reload replaces the goods
     * instead of adding to them.
     */
    private List<FlowerOrderDetailsBean.ProductBean> listProductBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_flower_order_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        orderDistributionState = (TextView) findViewById(R.id.order_distribution_state);
        orderDistributionStateIcon = (ImageView) findViewById(R.id.order_distribution_state_icon);
        consigneeName = (TextView) findViewById(R.id.consignee_name);
        consigneePhone = (TextView) findViewById(R.id.consignee_phone);
        consigneeAddress = (TextView) findViewById(R.id.consignee_address);
        lastOrderAllPriceAndPostage = (TextView) findViewById(R.id.last_order_all_price_and_postage);
        noHaveOrderInformation = (TextView) findViewById(R.id.no_have_order_information);
        haveOrderInformation = (LinearLayout) findViewById(R.id.have_order_information);
        orderNumIcon = (AvatarImageView) findViewById(R.id.order_num_icon);
        orderNum = (TextView) findViewById(R.id.order_num);
        orderNumState = (TextView) findViewById(R.id.order_num_state);
        orderNumDay = (TextView) findViewById(R.id.order_num_day);
        orderNumPlace = (TextView) findViewById(R.id.order_num_place);
        flowerOrderList = (MyListView) findViewById(R.id.flower_order_list);
    }

    @Override
    public void dealLogicAfterInitView() {
        listProductBean = new ArrayList<>();
        goodsAdapter = new FlowerOrderGoodsAdapter(FlowerOrderDetailsActivity.this, listProductBean);
        // The adapter is attached before getData so notifyDataSetChanged in the callback can
        // redraw the goods list.
        flowerOrderList.setAdapter(goodsAdapter);
        getData();
    }

    private void getData() {
        // Closed at the top of the callback for every response, before the result code is checked.
        DlgAndProHelper.showProgressDialog("正在加载...", FlowerOrderDetailsActivity.this, false);
        // The query carries the stored session id, empty if none is saved, and the order id.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/orderdetail.php?sid=" + SharedPreferenceHelper.getString(FlowerOrderDetailsActivity.this, "sid", "") + "&orderid=" + orderId, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // Only a code of "0" fills the screen; any other code leaves the views as laid
                // out.
                if (data.toString("code", "").equals("0")) {
                    try {
                        // The result field is read as a JSON string and mapped to the bean; a
                        // malformed result throws and is caught below, leaving every view
                        // unchanged.
                        FlowerOrderDetailsBean flowerOrderDetailsBean = new Gson().fromJson(data.toString("result", ""), new TypeToken<FlowerOrderDetailsBean>() {
                        }.getType());
                        // Status values 1, 2 and 3 each set a text and icon; any other value keeps
                        // what the layout shows.
                        switch (flowerOrderDetailsBean.getOrder().getStatus()) {
                            case 1:
                                orderDistributionState.setText("商家配货中");
                                orderDistributionStateIcon.setImageResource(R.mipmap.packing_goods);
                                break;
                            case 2:
                                orderDistributionState.setText("等待投递员取件");
                                orderDistributionStateIcon.setImageResource(R.mipmap.journey_period);
                                break;
                            case 3:
                                orderDistributionState.setText("已经发货");
                                orderDistributionStateIcon.setImageResource(R.mipmap.distribution_period);
                                break;
                        }
                        consigneeName.setText(flowerOrderDetailsBean.getAddress().getLinkname());
                        consigneePhone.setText(flowerOrderDetailsBean.getAddress().getLinkphone());
                        // City and address are joined with no separator: city "A" and address "B"
                        // show as "AB".
                        consigneeAddress.setText(flowerOrderDetailsBean.getAddress().getCity() + flowerOrderDetailsBean.getAddress().getAddress());
                        listProductBean.clear();
                        listProductBean.addAll(flowerOrderDetailsBean.getProduct());
                        goodsAdapter.notifyDataSetChanged();
                        // An exception here is caught only after the consignee block and goods
                        // list are already shown, so just the total stays empty.
                        lastOrderAllPriceAndPostage.setText(m2(Double.valueOf(flowerOrderDetailsBean.getOrder().getTotal())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
        格式化数字 0.00
        */
    public String m2(double value) {
        // The pattern keeps at least one integer digit and exactly two decimals: 12.5 becomes
        // "12.50", 0.3 becomes "0.30" and 1234.567 rounds to "1234.57".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(value);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClickEvent(View id) {


    }
}
