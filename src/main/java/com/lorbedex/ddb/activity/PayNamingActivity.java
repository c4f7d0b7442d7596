/*
 * Loads one product with its coupons, lets the user pick a coupon and turns the choice into a
 * prepay order. dealLogicAfterInitView fills goods and the coupons list that PayNamingAdapter
 * shows, and pay reads both, so pay refuses to run until goods is set. pay turns the string price
 * into cents, picks the selected coupon and posts the order. Once the server answers, it stores
 * the order id and flag in shared preferences, then hands the answer to the WeChat or Alipay
 * helper.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PayNamingAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.NamingGoodsBean;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Buys the naming toolbox, opened from the guide pages of NamingInputActivity. The product and the
 * user's coupons for it come from babyname/nametool/namegoods.php; one coupon may be chosen. The
 * order id is kept as "PayNamingNameOrderId"; the pay callbacks (flag "PayNamingNameActivity")
 * reopen NamingInputActivity as paid and close this screen.
 */
public class PayNamingActivity extends BaseActivity {

    private TextView goodsTv;
    private TextView priceTv;
    private ListView couponLv;
    /**
     * Null until namegoods.php has answered and parsed; pay treats null as still loading.
     */
    private NamingGoodsBean goods;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * replaced; pay scans the isSelect flags of its entries.
     */
    private final List<NamingGoodsBean.CouponsBean> coupons = new ArrayList<>();
    private PayNamingAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_naming);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("起名工具");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.pay_zfb).setOnClickListener(this);
        goodsTv = (TextView) findViewById(R.id.pay_naming_goods);
        priceTv = (TextView) findViewById(R.id.pay_naming_price);
        couponLv = (ListView) findViewById(R.id.pay_naming_coupons);
        couponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped row to the adapter; adapter is only assigned after the goods
                // request has succeeded.
                adapter.setNum(position);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/namegoods.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // A true return from DefaultRestHandler ends the callback; only a false one goes
                // on to parse the result.
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    // The result field is parsed as one NamingGoodsBean; any failure here is
                    // caught below and leaves the screen unfilled, so pay keeps refusing while
                    // goods is null.
                    goods = new Gson().fromJson(result.toString("result", ""), new TypeToken<NamingGoodsBean>() {
                    }.getType());
                    goodsTv.setText(goods.getName());
                    priceTv.setText("¥" + goods.getPrice());
                    coupons.clear();
                    // A missing coupons array leaves the list empty instead of failing.
                    if (goods.getCoupons() != null) {
                        coupons.addAll(goods.getCoupons());
                    }
                    adapter = new PayNamingAdapter(PayNamingActivity.this, coupons);
                    couponLv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.pay_wx:
                pay(0);
                break;
            case R.id.pay_zfb:
                pay(1);
                break;
        }
    }

    /** pt 0 is WeChat, 1 is Alipay. */
    private void pay(final int pt) {
        if (goods == null) {
            Toast.makeText(this, "商品信息加载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        int price;
        try {
            // Converts the price string in yuan to whole cents. Rounding matters: "19.9" times 100
            // is 1989.9999999999998 in double arithmetic, which a plain cast would cut to 1989,
            // while Math.round gives 1990. A null or non-numeric price stops the payment in the
            // catch.
            price = (int) Math.round(Double.parseDouble(goods.getPrice()) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "商品价格有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays empty when no coupon is selected; if several entries are selected, the last one in
        // list order wins.
        String couponId = "";
        for (NamingGoodsBean.CouponsBean c : coupons) {
            if (c.isSelect()) {
                couponId = c.getUser_coupon_id();
            }
        }
        PayPeremBean bean = new PayPeremBean();
        bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        bean.setPt(pt);
        bean.setSource("DDB");
        // Fixed header values; per call only pt and dec change.
        bean.setAid("0");
        bean.setType("5");
        bean.setOid("0");
        bean.setDec(goods.getName());
        PayPeremBean.OrderBean order = new PayPeremBean.OrderBean();
        order.setCoupon_id(couponId);
        PayPeremBean.OrderBean.ItemsBean item = new PayPeremBean.OrderBean.ItemsBean();
        item.setId(goods.getId());
        item.setName(goods.getName());
        item.setPrice(price);
        item.setQuantity(1);
        List<PayPeremBean.OrderBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);
        // One item at quantity 1, so the total is the same cent amount; the coupon travels only as
        // coupon_id and is not subtracted here.
        order.setTotal(price);
        bean.setOrder(order);
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php",
                new JsonHelper.JsonNode(new Gson().toJson(bean)), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (HttpHelper.DefaultRestHandler(result)) {
                            return;
                        }
                        try {
                            JsonHelper.JsonNode payInfo = result.byPath("result", true);
                            // Order id and flag are saved before the payment app opens, so they
                            // are in place when a payment callback reads them; a missing orderid
                            // is saved as an empty string.
                            SharedPreferenceHelper.saveString(PayNamingActivity.this, "PayNamingNameOrderId", payInfo.toString("orderid", ""));
                            SharedPreferenceHelper.saveString(PayNamingActivity.this, "flag", "PayNamingNameActivity");
                            // pt chooses the channel: WeChat gets the whole result node, Alipay
                            // only its paystr string.
                            if (pt == 0) {
                                new PayManager(PayNamingActivity.this).wxPay(payInfo);
                            } else {
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
