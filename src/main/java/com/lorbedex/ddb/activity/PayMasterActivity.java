/*
 * Shows the chosen naming-master package and the optional coupon from the intent. On a WeChat or
 * Alipay tap it builds a one-item order in fen and posts it. A successful answer stores the new
 * order id and the callback flag in preferences before the payment SDK starts, so whichever
 * callback runs later can find them. delnum and dsid are public and must stay set for the life of
 * the screen, because those callbacks read them back.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.MasterNamePayBean;
import com.lorbedex.ddb.bean.MasterPayNewBean;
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
 * Order page for a naming master's package (大师下单). Extras: "dsid" (the master), "bean" (the
 * chosen MasterPayNewBean.DetListBean), "beanC" (the chosen coupon, optional), "delnum" (the
 * package id) and "orderId" (an earlier unpaid order, if any). Paying posts the order to
 * shopping/orders/prepay_name_arr.php and hands it to WeChat or Alipay; their callbacks (flag
 * "PayMasterNameActivity") read delnum and dsid from here and open MasterNameActivity.
 */
public class PayMasterActivity extends BaseActivity {

    /** Package id, read by the payment callbacks. */
    public String delnum;
    /** Master id, read by the payment callbacks. */
    public String dsid;

    private MasterPayNewBean.DetListBean packageBean;
    private MasterPayNewBean.CouponListBean couponBean;
    private String orderId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_master);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Extras are read here, before initView, because the views are filled from packageBean and
        // couponBean.
        dsid = getIntent().getStringExtra("dsid");
        delnum = getIntent().getStringExtra("delnum");
        orderId = getIntent().getStringExtra("orderId");
        packageBean = (MasterPayNewBean.DetListBean) getIntent().getSerializableExtra("bean");
        couponBean = (MasterPayNewBean.CouponListBean) getIntent().getSerializableExtra("beanC");
        // Without a delnum extra, delnum falls back to the package's product id. If both are
        // missing, delnum stays null and is sent as null.
        if (delnum == null && packageBean != null) {
            delnum = packageBean.getProduct_id();
        }
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("大师下单");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.pay_zfb).setOnClickListener(this);
        TextView name = (TextView) findViewById(R.id.pay_master_name);
        TextView price = (TextView) findViewById(R.id.pay_master_price);
        TextView coupon = (TextView) findViewById(R.id.pay_master_coupon);
        if (packageBean != null) {
            name.setText(packageBean.getName());
            price.setText("¥" + packageBean.getPrice());
        }
        // With no coupon, the coupon line is hidden rather than left blank.
        if (couponBean != null) {
            coupon.setText("优惠券：" + couponBean.getProduct_name() + " " + couponBean.getDiscount());
        } else {
            coupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        // pay_wx maps to pt 0 and pay_zfb maps to pt 1; other ids fall through.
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
        // packageBean comes only from the intent, so if the extra was missing this check fails for
        // the whole life of the screen.
        if (packageBean == null) {
            Toast.makeText(this, "请选择支付套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        int price;
        try {
            // Yuan to fen with rounding: "128.8" becomes 12880.
            price = (int) Math.round(Double.parseDouble(packageBean.getPrice()) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "套餐价格有误", Toast.LENGTH_SHORT).show();
            return;
        }
        MasterNamePayBean bean = new MasterNamePayBean();
        bean.setAid("");
        bean.setDec("大师起名");
        bean.setNtype(2);
        bean.setMemo("");
        // With an orderId extra the earlier unpaid order is sent; otherwise oid is empty.
        bean.setOid(orderId == null ? "" : orderId);
        bean.setPt(pt);
        bean.setDsid(dsid);
        bean.setDelnum(delnum);
        MasterNamePayBean.OrderBean order = new MasterNamePayBean.OrderBean();
        // The total is the undiscounted package price; the coupon travels only as coupon_id.
        order.setTotal(price);
        order.setCoupon_id(couponBean == null ? "" : couponBean.getUser_coupon_id());
        MasterNamePayBean.OrderBean.ItemsBean item = new MasterNamePayBean.OrderBean.ItemsBean();
        // The item id is delnum, the same value as the request's own delnum field.
        item.setId(delnum);
        item.setMemo("");
        item.setName(packageBean.getName());
        item.setPrice(price);
        item.setQuantity(1);
        List<MasterNamePayBean.OrderBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);
        bean.setOrder(order);
        bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        bean.setSource("DDB");
        bean.setType("5");
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        // Posts to prepay_name_arr.php, unlike the plain prepay.php used for other goods.
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_name_arr.php",
                new JsonHelper.JsonNode(new Gson().toJson(bean)), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (HttpHelper.DefaultRestHandler(result)) {
                            return;
                        }
                        try {
                            JsonHelper.JsonNode payInfo = result.byPath("result", true);
                            // Stored before the SDK starts so the callbacks can read the order id.
                            // An answer without orderid stores an empty string.
                            SharedPreferenceHelper.saveString(PayMasterActivity.this, "PayMasterNameOrderId", payInfo.toString("orderid", ""));
                            SharedPreferenceHelper.saveString(PayMasterActivity.this, "flag", "PayMasterNameActivity");
                            if (pt == 0) {
                                new PayManager(PayMasterActivity.this).wxPay(payInfo);
                            } else {
                                // WeChat takes the whole result node, while Alipay takes only its
                                // paystr field and is launched from the topmost activity.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                            }
                        } catch (Exception e) {
                            // Any parse or SDK failure is only logged. The progress dialog was
                            // already dismissed, so the screen stays usable.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
