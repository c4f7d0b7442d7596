/*
 * Shows the naming request from the intent, then fetches the name and price of goods 471 and fills
 * the goods and price labels. A WeChat or Alipay tap turns the loaded price into fen and posts an
 * order. Along with the single item, the order carries the request's sex, family name, birth data
 * and name options. The reply's order id and the callback flag are saved before the payment SDK
 * starts, so the later verification and close can find them. Paying before the goods request has
 * answered is refused.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.bean.NamePayParams;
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
 * Unlocks the full list of good names of a naming request (ActNameResult's "吉祥美名" page). The
 * "bean" extra is the request (NameBean); the product is "shopping/babyname/namegood.php" goods
 * 471. The order id is kept as "name_order_id", which ActNameResult.onS verifies once the pay
 * callbacks (flag "PayNameActivity") report success; they also close this screen.
 */
public class PayNameActivity extends BaseActivity {

    /**
     * Used both as the gid of the goods query and as the order item id, so both always refer to
     * the same product.
     */
    private static final String GOODS_ID = "471";

    private NameBean nameBean;
    private TextView goodsTv;
    private TextView priceTv;
    /**
     * Empty until the goods request succeeds; pay depends on goodsPrice being filled.
     */
    private String goodsName = "";
    private String goodsPrice = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_name);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before initView, which shows the family name and birth from it. It may be null,
        // which pay checks.
        nameBean = (NameBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("解锁美名");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.pay_zfb).setOnClickListener(this);
        goodsTv = (TextView) findViewById(R.id.pay_name_goods);
        priceTv = (TextView) findViewById(R.id.pay_name_price);
        TextView babyTv = (TextView) findViewById(R.id.pay_name_baby);
        // Without a bean, the baby line keeps its layout text.
        if (nameBean != null) {
            babyTv.setText("姓氏：" + nameBean.getFamilyname() + "    出生：" + nameBean.getBirthday()
                    + " " + nameBean.getBirthhour());
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/babyname/namegood.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&gid=" + GOODS_ID, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                // Paths into the reply's result object. A missing field leaves an empty string,
                // which later makes pay refuse.
                goodsName = result.toString("result/name", "");
                goodsPrice = result.toString("result/price", "");
                goodsTv.setText(goodsName);
                priceTv.setText("¥" + goodsPrice);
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
        if (nameBean == null) {
            Toast.makeText(this, "缺少起名信息", Toast.LENGTH_SHORT).show();
            return;
        }
        int price;
        try {
            // Parsing also fails on the empty default price, so a tap before the goods load, or
            // after a failed load, only shows the wait toast. A loaded price of "39.9" becomes
            // 3990 after rounding.
            price = (int) Math.round(Double.parseDouble(goodsPrice) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "商品信息加载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        NamePayParams params = new NamePayParams();
        params.setAid("");
        // The order description is the goods name from the server, or empty if that field was
        // missing.
        params.setDec(goodsName);
        params.setOid("");
        params.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        params.setPt(pt);
        params.setSource("DDB");
        params.setType("5");
        params.setDeltime("");
        params.setMemo("");
        // 8 is the product type of the good-names list (吉祥美名), as in the newer naming screens.
        params.setNtype("8");
        params.setSex(nameBean.getSex());
        params.setFamilyname(nameBean.getFamilyname());
        params.setBirthday(nameBean.getBirthday());
        params.setBirthhour(nameBean.getBirthhour());
        params.setNametype(nameBean.getNametype());
        // Position and specific are optional in the request and are sent as empty strings when
        // null; the other fields are passed as they are.
        params.setPosition(nameBean.getPosition() == null ? "" : nameBean.getPosition());
        params.setSpecific(nameBean.getSpecific() == null ? "" : nameBean.getSpecific());
        NamePayParams.OrderBean order = new NamePayParams.OrderBean();
        NamePayParams.OrderBean.ItemsBean item = new NamePayParams.OrderBean.ItemsBean();
        // One item of goods 471 at the loaded price, so the total equals that price.
        item.setId(GOODS_ID);
        item.setName(goodsName);
        item.setMemo("");
        item.setPrice(price);
        item.setQuantity(1);
        List<NamePayParams.OrderBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);
        order.setTotal(price);
        params.setOrder(order);
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php",
                new JsonHelper.JsonNode(new Gson().toJson(params)), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (HttpHelper.DefaultRestHandler(result)) {
                            return;
                        }
                        try {
                            JsonHelper.JsonNode payInfo = result.byPath("result", true);
                            // Saved before the SDK launches, so the order id already exists when
                            // the success callback fires. A reply without orderid stores an empty
                            // string.
                            SharedPreferenceHelper.saveString(PayNameActivity.this, "name_order_id", payInfo.toString("orderid", ""));
                            SharedPreferenceHelper.saveString(PayNameActivity.this, "flag", "PayNameActivity");
                            if (pt == 0) {
                                new PayManager(PayNameActivity.this).wxPay(payInfo);
                            } else {
                                // Alipay gets only paystr and the topmost activity, while WeChat
                                // takes the full result node.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                            }
                        } catch (Exception e) {
                            // Parse or SDK failures are only logged, and the dialog is already
                            // gone.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
