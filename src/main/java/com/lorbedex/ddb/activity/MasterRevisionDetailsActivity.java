/*
 * Shows one naming master's pictures and price packages, and pays for the chosen package.
 * getMaster and getPrices are two independent requests on the "dsid" taken from the "dSid" extra;
 * they may answer in either order. getPrices fills priceList and the RadioGroup together, and pay
 * maps the checked button's id back to its package. onSuccess moves on to the naming form and
 * closes this screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.MasterDetailsBean;
import com.lorbedex.ddb.bean.MasterNamePayBean;
import com.lorbedex.ddb.bean.MasterRevisionPriceBean;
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
 * One naming master of the master list (MasterRevisionActivity), chosen by the "dSid" extra: the
 * master's pictures (babyname/v2/dsInfo2.php) and packages (babyname/ds_price.php, the one the
 * server marks with selet 1 is chosen first). Paying posts the order to
 * shopping/orders/prepay_name_arr.php under the flag "MasterRevisionDetailsActivityPay"; on
 * success onSuccess opens the naming form MasterNameNewActivity for this master.
 */
public class MasterRevisionDetailsActivity extends BaseActivity {

    private String dsid;
    private TextView titleCenterTv;
    private LinearLayout imgs;
    private RadioGroup prices;
    /**
     * Index i holds the package whose RadioButton has id i + 1; getPrices keeps the two aligned
     * and pay relies on that.
     */
    private final List<MasterRevisionPriceBean> priceList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_revision_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dsid = getIntent().getStringExtra("dSid");
    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("大师详情");
        imgs = (LinearLayout) findViewById(R.id.master_revision_imgs);
        prices = (RadioGroup) findViewById(R.id.master_revision_prices);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.pay_zfb).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The two requests run in parallel with no progress dialog; each one fills only its own
        // views.
        getMaster();
        getPrices();
    }

    private void getMaster() {
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsInfo2.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&dsid=" + dsid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // When DefaultRestHandler returns true, the default title and an empty picture
                // list are kept.
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    // The "result" field is read as a JSON string and parsed by Gson into
                    // MasterDetailsBean.
                    MasterDetailsBean bean = new Gson().fromJson(result.toString("result", ""),
                            new TypeToken<MasterDetailsBean>() {
                            }.getType());
                    // The title changes to the video's name only when both the video and its name
                    // are present.
                    if (bean.getVideo() != null && bean.getVideo().getName() != null) {
                        titleCenterTv.setText(bean.getVideo().getName());
                    }
                    // Old pictures are removed first, so running this again does not append a
                    // second set.
                    imgs.removeAllViews();
                    if (bean.getImg1() != null) {
                        for (String url : bean.getImg1()) {
                            ImageView img = new ImageView(MasterRevisionDetailsActivity.this);
                            // Each picture fills the width. adjustViewBounds lets the height
                            // follow the image's aspect ratio.
                            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            img.setAdjustViewBounds(true);
                            Glide.with(MasterRevisionDetailsActivity.this).load(url).into(img);
                            imgs.addView(img);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPrices() {
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/ds_price.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&dsid=" + dsid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Any code other than "0" shows the server's message and leaves the package list
                // empty, so pay asks the user to choose a package.
                if (!result.toString("code", "").equals("0")) {
                    Toast.makeText(MasterRevisionDetailsActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    List<MasterRevisionPriceBean> list = new Gson().fromJson(result.toString("result", ""),
                            new TypeToken<List<MasterRevisionPriceBean>>() {
                            }.getType());
                    // The list and the buttons are cleared together, so that indices and button
                    // ids stay aligned when the packages are filled again.
                    priceList.clear();
                    prices.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        MasterRevisionPriceBean p = list.get(i);
                        priceList.add(p);
                        RadioButton rb = new RadioButton(MasterRevisionDetailsActivity.this);
                        // Button ids run from 1 to n, so pay can subtract 1 to get the index. For
                        // example, the third package has id 3 and is priceList.get(2).
                        rb.setId(i + 1);
                        rb.setText(p.getName() + "  ¥" + p.getPrice());
                        prices.addView(rb);
                        // Each package marked selet 1 is checked, and every check replaces the
                        // previous one, so the last marked package ends up chosen. With none
                        // marked, nothing is checked.
                        if (p.getSelet() == 1) {
                            prices.check(rb.getId());
                        }
                    }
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

    /** pt 0 is WeChat, 1 is Alipay; the checked package is bought. */
    private void pay(final int pt) {
        int checked = prices.getCheckedRadioButtonId();
        // When nothing is checked, getCheckedRadioButtonId returns -1, which fails the first test.
        // Ids outside 1 to n cannot be mapped to a package and are refused as well.
        if (checked < 1 || checked > priceList.size()) {
            Toast.makeText(this, "请选择支付套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        MasterRevisionPriceBean p = priceList.get(checked - 1);
        int price;
        try {
            // The package price is in yuan and is rounded to cents; for example, "99.9" becomes
            // 9990. A price that does not parse creates no order.
            price = (int) Math.round(Double.parseDouble(p.getPrice()) * 100);
        } catch (Exception e) {
            Toast.makeText(this, "套餐价格有误", Toast.LENGTH_SHORT).show();
            return;
        }
        MasterNamePayBean bean = new MasterNamePayBean();
        bean.setAid("");
        bean.setDec("帮我起名");
        bean.setNtype(2);
        bean.setMemo("");
        bean.setOid("");
        bean.setPt(pt);
        bean.setDsid(dsid);
        // Both delnum and the item id are the chosen package's id; ntype is 2 and the order type
        // below is "5".
        bean.setDelnum(p.getId());
        MasterNamePayBean.OrderBean order = new MasterNamePayBean.OrderBean();
        // With one item of quantity 1, the order total is the same number of cents as the item
        // price.
        order.setTotal(price);
        order.setCoupon_id("");
        MasterNamePayBean.OrderBean.ItemsBean item = new MasterNamePayBean.OrderBean.ItemsBean();
        item.setId(p.getId());
        item.setMemo("");
        item.setName(p.getName());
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
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_name_arr.php",
                new JsonHelper.JsonNode(new Gson().toJson(bean)), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (HttpHelper.DefaultRestHandler(result)) {
                            return;
                        }
                        try {
                            // The flag is saved before either payment starts, so it is already
                            // stored when the payment result comes back.
                            SharedPreferenceHelper.saveString(MasterRevisionDetailsActivity.this, "flag", "MasterRevisionDetailsActivityPay");
                            JsonHelper.JsonNode payInfo = result.byPath("result", true);
                            // WeChat gets the whole "result" node; Alipay gets only its "paystr"
                            // string and the current top activity from SoftApplication.
                            if (pt == 0) {
                                new PayManager(MasterRevisionDetailsActivity.this).wxPay(payInfo);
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

    /** Called by the payment callbacks once the order is paid. */
    public void onSuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MasterNameNewActivity.class);
        // The naming form reads the master's id under both spellings.
        intent.putExtra("dSid", dsid);
        intent.putExtra("dsid", dsid);
        startActivity(intent);
        // This screen is closed, so pressing back from the naming form does not return to the
        // payment page.
        finish();
    }
}
