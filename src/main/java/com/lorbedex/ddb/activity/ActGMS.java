/*
 * Shows one GMs monitoring item and lets the user buy it, or upload videos once it is paid.
 * getDetail fills the title, detail, price and goods fields and sets the paid state. Before
 * payment the button opens a choice of payment method. createOrder then turns the price string
 * into cents, posts the order and hands the server's answer to WeChat or Alipay. The AliPayUtils
 * listener registered in dealLogicAfterInitView switches the screen to its paid state when status
 * "11" comes back, and also opens ActGMSVideo.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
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
 * One GMs (general movements) monitoring item from gms/behaviordetail.php: the item chosen in
 * ActGMSList (the "id" extra), or, without it, the user's current item (after the baby's
 * information was uploaded). While unpaid the button buys it through shopping/orders/prepay.php
 * under the flag "ActGMS" (the pay callbacks report "11" through AliPayUtils); once paid it leads
 * to uploading the baby's videos (ActGMSVideo).
 */
public class ActGMS extends BaseActivity {

    /**
     * The three text views are filled from the item detail response; the button's label and its
     * click action both depend on paid.
     */
    private TextView titleCenterTv, titleTv, detailTv, priceTv;
    private Button action;
    private String itemId;
    /**
     * goodsId, goodsName and price stay empty until getDetail parses a response, and createOrder
     * builds its order item from them. With an empty price, createOrder stops at its price check.
     */
    private String goodsId = "";
    private String goodsName = "";
    private String price = "";
    /**
     * Set by the server's "ispay" in getDetail or by the payment listener. onClickEvent reads it
     * to choose between buying and uploading.
     */
    private boolean paid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gms);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // When no "id" extra is passed, itemId stays null and getDetail leaves out item_id, so the
        // server decides which item to return.
        itemId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("GMs评估");
        titleTv = (TextView) findViewById(R.id.gms_title);
        detailTv = (TextView) findViewById(R.id.gms_detail);
        priceTv = (TextView) findViewById(R.id.gms_price);
        action = (Button) findViewById(R.id.gms_action);
        action.setOnClickListener(this);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The listener reacts only to status "11", the same string createOrder sends as the order
        // type; any other status changes nothing.
        AliPayUtils.getInstance().setOnSuccessStatus(new AliPayUtils.onSuccessStatus() {
            @Override
            public void onSuccess(String status) {
                if ("11".equals(status)) {
                    // Switching to the paid texts here gives the same result as getDetail's paid
                    // branch, so a later tap on the button goes to video upload instead of buying
                    // again.
                    paid = true;
                    priceTv.setText("已购买");
                    action.setText("上传视频");
                    startActivity(new Intent(ActGMS.this, ActGMSVideo.class));
                }
            }
        });
        getDetail();
    }

    private void getDetail() {
        DlgAndProHelper.showProgressDialog(this);
        // The session id comes from shared preferences and is empty if none was saved.
        String url = HttpHelper.ddbUrl + "gms/behaviordetail.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        if (itemId != null) {
            url += "&item_id=" + itemId;
        }
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                // When DefaultRestHandler returns true, the response counts as handled and none of
                // the fields or views are touched.
                if (HttpHelper.DefaultRestHandler(node)) {
                    return;
                }
                try {
                    JsonHelper.JsonNode result = node.byPath("result", true);
                    goodsName = result.toString("title", "");
                    goodsId = result.toString("pid", "");
                    price = result.toString("price", "");
                    // Only "0", or a missing "ispay", counts as unpaid; any other value, such as
                    // "1", marks the item as paid.
                    paid = !result.toString("ispay", "0").equals("0");
                    titleTv.setText(goodsName);
                    detailTv.setText(result.toString("detail", ""));
                    priceTv.setText(paid ? "已购买" : "¥" + price);
                    action.setText(paid ? "上传视频" : "购买");
                    // The button is enabled only after every field above has been read; if parsing
                    // throws earlier, it keeps its state from the layout.
                    action.setEnabled(true);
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
            case R.id.gms_action:
                // A paid item goes straight to upload with no server check, relying on the paid
                // flag set by getDetail or by the payment listener.
                if (paid) {
                    startActivity(new Intent(this, ActGMSVideo.class));
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("选择支付方式")
                            .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 of the list is WeChat and becomes pt 0; item 1,
                                    // Alipay, becomes pt 1.
                                    createOrder(which == 0 ? 0 : 1);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /** pt 0 is WeChat, 1 is Alipay. */
    private void createOrder(final int pt) {
        int cents;
        try {
            // The price string is in yuan and is rounded to whole cents. For example, "19.9" times
            // 100 gives 1989.9999999999998, which rounds to 1990; a plain cast would give 1989. A
            // price that does not parse, including an empty one, shows a toast and creates no
            // order.
            cents = (int) Math.round(Double.parseDouble(price) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "价格有误", Toast.LENGTH_SHORT).show();
            return;
        }
        PayPeremBean bean = new PayPeremBean();
        bean.setAid("0");
        bean.setOid("0");
        bean.setDec("顶顶棒-儿童发育监测");
        bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        bean.setPt(pt);
        bean.setSource("DDB");
        // The order type "11" is the same value the payment listener in dealLogicAfterInitView
        // waits for.
        bean.setType("11");
        bean.setDeltime("");
        bean.setMemo("");
        PayPeremBean.OrderBean order = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean item = new PayPeremBean.OrderBean.ItemsBean();
        item.setId(goodsId);
        item.setName(goodsName);
        item.setMemo("");
        item.setPrice(cents);
        // The order holds a single item with quantity 1, so the total set below equals the item
        // price in cents.
        item.setQuantity(1);
        List<PayPeremBean.OrderBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);
        order.setTotal(cents);
        bean.setOrder(order);
        // The progress dialog stays up until the prepay response arrives and is closed first thing
        // in the callback.
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php",
                new JsonHelper.JsonNode(new Gson().toJson(bean)), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (HttpHelper.DefaultRestHandler(node)) {
                            return;
                        }
                        try {
                            // The "ActGMS" flag is saved before either payment starts, so it is
                            // already stored when the payment result comes back.
                            SharedPreferenceHelper.saveString(ActGMS.this, "flag", "ActGMS");
                            JsonHelper.JsonNode payInfo = node.byPath("result", true);
                            // WeChat gets the whole "result" node; Alipay gets only its "paystr"
                            // string and the current top activity from SoftApplication.
                            if (pt == 0) {
                                new PayManager(ActGMS.this).wxPay(payInfo);
                            } else {
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                            }
                        } catch (Exception e) {
                            // A malformed prepay result is only logged; the progress dialog is
                            // already closed and no payment starts.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
