/*
 * Reads the item id from the intent, loads the item, and keeps its title and price in fields that
 * pay turns into a one-item prepay order. The price field starts empty, so until xinitem.php has
 * answered, pay fails its number parse and shows the loading toast. After a successful prepay the
 * flag is stored and the chosen payment helper runs. onSuccess then writes the conversation mode
 * and item id to shared preferences and opens the conversation.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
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
 * One psychological counselling service (reached by a server jump with the "itemid" extra):
 * its title, description and price from xinli/xinitem.php, bought through
 * shopping/orders/prepay.php under the flag "PsychologicalCounselingActivityPay". Once paid,
 * onSuccess opens the counselling conversation (ConversationActivity in its
 * "PsychologicalCounselingActivity" mode, for this item).
 */
public class PsychologicalCounselingActivity extends BaseActivity {

    /**
     * Null when the intent has no itemid; then nothing is loaded and pay never gets past its price
     * parse, because price stays empty.
     */
    private String itemId;
    private TextView titleTv;
    private TextView descTv;
    private TextView priceTv;
    /**
     * Empty until loaded; pay uses it as both the order description and the item name.
     */
    private String title = "";
    /**
     * Price in yuan as the server sends it; pay converts it to cents.
     */
    private String price = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_psychological_counseling);
    }

    @Override
    public void dealLogicBeforeInitView() {
        itemId = getIntent().getStringExtra("itemid");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("心理咨询");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.pay_zfb).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.psy_title);
        descTv = (TextView) findViewById(R.id.psy_desc);
        priceTv = (TextView) findViewById(R.id.psy_price);
    }

    @Override
    public void dealLogicAfterInitView() {
        // With no item id, only a toast is shown and no request is made, leaving the fields empty.
        if (itemId == null) {
            Toast.makeText(this, "服务不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "xinli/xinitem.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&itemid=" + itemId, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                // Each value falls back to an empty string when its field is missing; an empty
                // price keeps pay blocked.
                title = result.toString("result/title", "");
                price = result.toString("result/price", "");
                titleTv.setText(title);
                descTv.setText(result.toString("result/desc", ""));
                priceTv.setText("¥" + price);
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
        int cents;
        try {
            // Yuan to cents, rounded: "0.29" times 100 is 28.999999999999996, which rounds to 29
            // where a cast would give 28. The empty price before loading, or any non-numeric
            // price, lands in the catch.
            cents = (int) Math.round(Double.parseDouble(price) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "服务信息加载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        PayPeremBean bean = new PayPeremBean();
        bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        bean.setPt(pt);
        bean.setSource("DDB");
        bean.setAid("0");
        bean.setType("5");
        bean.setOid("0");
        bean.setDec(title);
        PayPeremBean.OrderBean order = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean item = new PayPeremBean.OrderBean.ItemsBean();
        item.setId(itemId);
        item.setName(title);
        item.setPrice(cents);
        item.setQuantity(1);
        List<PayPeremBean.OrderBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);
        // One item at quantity 1, so the total equals its price in cents.
        order.setTotal(cents);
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
                            // The flag is stored only after the server accepted the order, and
                            // before the payment app opens.
                            SharedPreferenceHelper.saveString(PsychologicalCounselingActivity.this, "flag", "PsychologicalCounselingActivityPay");
                            JsonHelper.JsonNode payInfo = result.byPath("result", true);
                            if (pt == 0) {
                                new PayManager(PsychologicalCounselingActivity.this).wxPay(payInfo);
                            } else {
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** Called by the payment callbacks once the service is paid. */
    public void onSuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        // The conversation mode and item id are passed through shared preferences; the intent
        // itself carries no extras.
        SharedPreferenceHelper.saveString(this, "conversation_from", "PsychologicalCounselingActivity");
        SharedPreferenceHelper.saveString(this, "itemId_psy", itemId);
        startActivity(new Intent(this, ConversationActivity.class));
        // This screen finishes, so backing out of the conversation does not return to the already
        // paid service page.
        finish();
    }
}
