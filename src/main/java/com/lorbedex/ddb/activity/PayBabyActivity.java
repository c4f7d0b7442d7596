/*
 * Fetches the four price plans of the growth-curve service. Only when at least four come back does
 * it fill the shared list and attach a four-page pager, one card per plan. A card calls
 * pay(index), which asks for WeChat or Alipay; createOrder then builds a one-item order in fen,
 * posts it to the prepay endpoint and hands the server's answer to the chosen payment SDK. The
 * "flag" preference is written before the SDK starts, so the shared payment callback can tell this
 * purchase apart.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.bean.TextPayBean;
import com.lorbedex.ddb.fragment.TextBanFragment;
import com.lorbedex.ddb.fragment.TextJiFragment;
import com.lorbedex.ddb.fragment.TextLiangFragment;
import com.lorbedex.ddb.fragment.TextQuanFragment;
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
 * Buys the baby growth-curve service (entry "baby_graph") by quarter, half year, year or two
 * years. The four plans come from service/product/pricelist.php in that order and each is shown by
 * its own card fragment (TextJi-, TextBan-, TextQuan-, TextLiangFragment), which reads its plan
 * from list and buys it with pay(index). The pay callbacks (flag "PayBaby") close this screen and
 * refresh the access of BabyFirstPageActivity.
 */
public class PayBabyActivity extends BaseActivity {

    /** The plans, read by the card fragments by index. */
    public List<TextPayBean> list = new ArrayList<>();

    /**
     * The pager gets its adapter only after the plans load, so no card exists while list is empty.
     */
    private ViewPager vp;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_baby);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("购买服务");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        vp = (ViewPager) findViewById(R.id.pay_baby_vp);
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog("正在加载...", this);
        HttpHelper.Get(HttpHelper.ddbUrl + "service/product/pricelist.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&entry=baby_graph", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    // The "result" field is parsed as a JSON array of plans. A malformed body
                    // throws and is only logged, which leaves the pager empty.
                    List<TextPayBean> plans = new Gson().fromJson(result.toString("result", ""),
                            new TypeToken<List<TextPayBean>>() {
                            }.getType());
                    // Each card needs its own plan: fewer than four means the service is not
                    // offered as a whole.
                    if (plans == null || plans.size() < 4) {
                        Toast.makeText(PayBabyActivity.this, "暂无可购买的服务", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Refills the existing list rather than replacing it, so the fragments keep
                    // reading the same object.
                    list.clear();
                    list.addAll(plans);
                    // The adapter is created only here, once list holds at least four plans,
                    // because its pages 0 to 3 map to list indices 0 to 3.
                    vp.setAdapter(new PlanPagerAdapter(getSupportFragmentManager()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Asks for WeChat or Alipay, then orders the plan at index. */
    public void pay(final int index) {
        // Guards against a card asking before the plans have loaded, or with an index beyond the
        // list.
        if (index < 0 || index >= list.size()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("选择支付方式")
                .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row: 0 (WeChat) becomes pt 0, and any other row
                        // becomes pt 1 (Alipay).
                        createOrder(list.get(index), which == 0 ? 0 : 1);
                    }
                })
                .show();
    }

    private void createOrder(TextPayBean plan, final int pt) {
        int price;
        try {
            // Converts the yuan price string to fen. Rounding rather than truncating matters: 0.29
            // * 100 is 28.999999999999996 as a double, which a plain cast would turn into 28
            // instead of 29.
            price = (int) Math.round(Double.parseDouble(plan.getPrice()) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "价格有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type "5" and source "DDB" match the other order screens of this app.
        PayPeremBean bean = new PayPeremBean();
        bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        bean.setPt(pt);
        bean.setSource("DDB");
        bean.setAid("0");
        bean.setType("5");
        bean.setOid("0");
        bean.setDec("顶顶棒-成长曲线");
        PayPeremBean.OrderBean order = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean item = new PayPeremBean.OrderBean.ItemsBean();
        item.setId(plan.getId());
        item.setName(plan.getName());
        item.setPrice(price);
        item.setQuantity(1);
        // There is a single item with quantity 1, so the order total equals the item price.
        List<PayPeremBean.OrderBean.ItemsBean> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);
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
                            // Saved before the SDK is launched, since the payment callback decides
                            // what to do from this flag.
                            SharedPreferenceHelper.saveString(PayBabyActivity.this, "flag", "PayBaby");
                            JsonHelper.JsonNode payInfo = result.byPath("result", true);
                            if (pt == 0) {
                                new PayManager(PayBabyActivity.this).wxPay(payInfo);
                            } else {
                                // Alipay is started from the topmost activity and needs only the
                                // "paystr" field from the server, while WeChat takes the whole
                                // result node.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }

    /** The four plan cards, in the order of list. */
    private class PlanPagerAdapter extends FragmentPagerAdapter {

        PlanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 3 falls to the default branch. getCount fixes four pages, which matches the
            // minimum checked before the adapter is set.
            switch (position) {
                case 0:
                    return new TextJiFragment();
                case 1:
                    return new TextBanFragment();
                case 2:
                    return new TextQuanFragment();
                default:
                    return new TextLiangFragment();
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
