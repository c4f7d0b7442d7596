/*
 * Shows the order-payment screen for a doctor service. It reads the doctor, service-type and item
 * ids from the launching intent, fetches the order details and the user's coupons, and lets the
 * user pick at most one coupon, which lowers the shown total. The pay button opens a bottom dialog
 * where WeChat or Alipay is chosen and kept in payType. A pay request is then posted, with the
 * coupon id if one is picked, and the server reply goes to the matching payment SDK. Coupon state
 * is held in yhqSelect, yhqId and yhPrice, and every total is worked out from yhPrice together
 * with allPrice.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GoPayYhqAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallPostBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Both network replies arrive through UnifiedSync: onSuccessGet for the order-details request and
 * onSuccessPost for the pay request.
 */
public class PayCallActivity extends BaseActivity implements UnifiedSync {
    private TextView titleCenterTv;
    private LinearLayout titleLeftBtn;
    private ImageView fxImg;
    private MyListView myLv;
    private LinearLayout mxLl;
    private LinearLayout payLl;
    private ImageView img;
    private TextView title;
    private TextView name;
    private TextView priceAll;
    private TextView hjPriceTv;
    /**
     * Backs the coupon ListView and is the same instance the adapter holds, so it is changed in
     * place with clear and addAll, never reassigned.
     */
    private List<PayCallBean.UsersCouponListBean> list;
    private GoPayYhqAdapter adapter;
    /**
     * 0 means the coupon list is collapsed (icon xx_gb), 1 means it is expanded (icon xx_dk).
     */
    private int syType = 0;
    private int doctor_id = -1;
    private int type_item_id = -1;
    private int service_type_id = -1;
    /**
     * Prices are kept as strings and parsed with Double.parseDouble each time a total is shown;
     * yhPrice "0" means no discount.
     */
    private String allPrice = "0";
    private String yhPrice = "0";
    /**
     * Index in list of the chosen coupon, -1 when none; yhqId holds that coupon's server id, and
     * -1 there means no coupon_id is sent.
     */
    private int yhqSelect = -1;
    private int yhqId = -1;
    private String order_id = "";
    private String urlPayDetail = "api/golden_common/order_show";
    private String urlPay = "api/golden_common/pay_order";
    /**
     * -1 means nothing chosen, 0 is WeChat and 1 is Alipay; onSuccessPost reads it again to pick
     * which SDK gets the server reply.
     */
    int payType = -1;

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_call);
        // The registered api is kept in the field and reused by wxpay to check the install and
        // send the pay request.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // -1 marks a missing extra; the details request further down is sent only when all three
        // are present.
        doctor_id = getIntent().getIntExtra("doctor_id", -1);
        type_item_id = getIntent().getIntExtra("type_item_id", -1);
        service_type_id = getIntent().getIntExtra("service_type_id", -1);
        Miscs.log("Http Get completeUrl:", type_item_id + "", 4);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        fxImg = findViewById(R.id.fx_img);
        myLv = findViewById(R.id.my_lv);
        myLv.setFocusable(false);
        fxImg.setImageResource(R.mipmap.xx_gb);
        // Starts hidden so that it matches syType 0 and the closed icon set just above.
        myLv.setVisibility(View.GONE);
        payLl = findViewById(R.id.pay_ll);
        mxLl = findViewById(R.id.mx_ll);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        name = findViewById(R.id.name);
        priceAll = findViewById(R.id.price_all);
        hjPriceTv = findViewById(R.id.hj_price_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        titleCenterTv.setText("支付订单");

        fxImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This runs only on a tap, after list has been created lower in this
                        // method; with no coupons it only shows a toast.
                        if (list.size() > 0) {
                            if (syType == 0) {
                                syType = 1;
                                fxImg.setImageResource(R.mipmap.xx_dk);
                                myLv.setVisibility(View.VISIBLE);
                            } else {
                                syType = 0;
                                fxImg.setImageResource(R.mipmap.xx_gb);
                                myLv.setVisibility(View.GONE);
                                // Collapsing drops any chosen coupon, so a hidden list can no
                                // longer discount the total; for example, a total of 100 with a 20
                                // coupon goes back to 100.
                                if (yhqSelect != -1) {
                                    list.get(yhqSelect).setIsSelect(0);
                                    yhqId = -1;
                                    yhqSelect = -1;
                                    yhPrice = "0";
                                    // The regex strips a trailing ".00", so a formatted "80.00"
                                    // shows as "80", while "80.50" is left as it is.
                                    String price = ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice))).replaceAll("\\.00", "");
                                    hjPriceTv.setText("合计：" + price + "元");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Toast.makeText(PayCallActivity.this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        list = new ArrayList<>();
        adapter = new GoPayYhqAdapter(this, list);
        myLv.setAdapter(adapter);
        myLv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Three cases, for example: with nothing chosen, tapping row 2 selects it;
                        // tapping row 2 again clears it; tapping row 3 while row 2 is chosen
                        // unmarks row 2 and selects row 3, so at most one coupon is ever marked.
                        if (yhqSelect == -1) {
                            list.get(position).setIsSelect(1);
                            yhqId = list.get(position).getId();
                            yhPrice = list.get(position).getMoney();
                            yhqSelect = position;
                        } else {
                            if (yhqSelect == position) {
                                list.get(position).setIsSelect(0);
                                yhqId = -1;
                                yhPrice = "0";
                                yhqSelect = -1;
                            } else {
                                list.get(yhqSelect).setIsSelect(0);
                                list.get(position).setIsSelect(1);
                                yhqId = list.get(position).getId();
                                yhPrice = list.get(position).getMoney();
                                yhqSelect = position;
                            }
                        }
                        // The total is recomputed after every tap from the current allPrice and
                        // yhPrice, then the adapter redraws the changed isSelect marks.
                        String price = ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice))).replaceAll("\\.00", "");
                        hjPriceTv.setText("合计：" + price + "元");
                        adapter.notifyDataSetChanged();
                    }
                });
        payLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is set only in onSuccessGet, so taps are ignored until the details
                        // load; showPay later needs bean.getPatient_type().
                        if (bean != null) {
                            showPay();
                        }
                    }
                });
        mxLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMx();
                    }
                });
        // The details request goes out only when all three ids came with the intent; otherwise a
        // toast reports that the payment info could not be fetched.
        if (doctor_id != -1 && service_type_id != -1 && type_item_id != -1) {
            PayCallGetBean PayCallGetBean = new PayCallGetBean();
            PayCallGetBean.setDoctor_id(doctor_id);
            PayCallGetBean.setService_type_id(service_type_id);
            PayCallGetBean.setType_item_id(type_item_id);
            // The reply arrives in onSuccessGet, which fills the views and the coupon list.
            ScyRequest.getProgramme(this, urlPayDetail, PayCallGetBean, this, 1);
        } else {
            Toast.makeText(this, "支付信息获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a bottom dialog with the price breakdown: full price, discount and total. The first
     * two keep their decimals, while the total has ".00" stripped, as on the main screen.
     */
    private void showMx() {
        final View inflate = View.inflate(this, R.layout.kfasdfasds, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = inflate.findViewById(R.id.close);
        LinearLayout mxLl = inflate.findViewById(R.id.mx_ll_d);
        LinearLayout payLl = inflate.findViewById(R.id.pay_ll_g);
        TextView allPriceTv = inflate.findViewById(R.id.all_price_dl);
        TextView payprice = inflate.findViewById(R.id.yh_price_dl);
        TextView price = inflate.findViewById(R.id.zj_price_dl);

        allPriceTv.setText(ScyUtil.m2(Double.parseDouble(allPrice)) + "元");
        payprice.setText(ScyUtil.m2(Double.parseDouble(yhPrice)) + "元");
        price.setText("合计：" + ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice))).replaceAll("\\.00", "") + "元");
        close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        mxLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        // Closes the breakdown first, then opens the payment dialog under the same bean guard as
        // the main pay button.
        payLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (bean != null) {
                            showPay();
                        }
                    }
                });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Resets payType on each opening so that a choice from an earlier dialog does not carry over
     * before the user picks again.
     */
    private void showPay() {
        payType = -1;
        final View inflate = View.inflate(this, R.layout.lkdadfasfda, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = inflate.findViewById(R.id.close);
        LinearLayout wxLl = inflate.findViewById(R.id.wx_ll);
        final ImageView wxImg = inflate.findViewById(R.id.wx_img);
        LinearLayout alliLl = inflate.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = inflate.findViewById(R.id.zfb_im);
        TextView pay = inflate.findViewById(R.id.pay);
        // Choosing a row sets payType and swaps the two icons, xz_s for the chosen row and xz_w
        // for the other.
        alliLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 1;
                        zfbImg.setImageResource(R.mipmap.xz_s);
                        wxImg.setImageResource(R.mipmap.xz_w);
                    }
                });
        wxLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 0;
                        zfbImg.setImageResource(R.mipmap.xz_w);
                        wxImg.setImageResource(R.mipmap.xz_s);
                    }
                });
        close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        pay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The case is chosen by the value the rows set: 0 checks that WeChat is
                        // installed, 1 checks that Alipay is installed, and -1 asks the user to
                        // choose a method.
                        switch (payType) {
                            case 0:
                                if (ScyUtil.isWeixinAvilible(PayCallActivity.this)) {
                                    dialog.dismiss();
                                    PayCallPostBean PayCallPostBean = new PayCallPostBean();
                                    PayCallPostBean.setDoctor_id(doctor_id);
                                    PayCallPostBean.setService_type_id(service_type_id);
                                    // coupon_id is set only when a coupon is chosen; otherwise the
                                    // request carries no coupon.
                                    if (yhqId != -1) {
                                        PayCallPostBean.setCoupon_id(yhqId);
                                    }
                                    PayCallPostBean.setType_item_id(type_item_id);
                                    // WeChat is sent as pay_type 2, while the Alipay branch below
                                    // sends 1.
                                    PayCallPostBean.setPay_type(2);
                                    PayCallPostBean.setPatient_type(bean.getPatient_type());
                                    PayCallPostBean.setSource(1);
                                    // The reply goes to onSuccessPost, which relies on payType
                                    // still holding this choice.
                                    ScyRequest.postProgramme(PayCallActivity.this, urlPay, PayCallPostBean, PayCallActivity.this, 1);
                                } else {
                                    ScyToast.showTextToas(PayCallActivity.this, "请安装微信APP");

                                }
                                break;

                            case 1:
                                if (ScyUtil.isAliPayInstalled(PayCallActivity.this)) {
                                    PayCallPostBean PayCallPostBeana = new PayCallPostBean();
                                    PayCallPostBeana.setDoctor_id(doctor_id);
                                    PayCallPostBeana.setService_type_id(service_type_id);
                                    if (yhqId != -1) {
                                        PayCallPostBeana.setCoupon_id(yhqId);
                                    }
                                    PayCallPostBeana.setType_item_id(type_item_id);
                                    PayCallPostBeana.setPay_type(1);
                                    PayCallPostBeana.setPatient_type(bean.getPatient_type());
                                    PayCallPostBeana.setSource(1);
                                    ScyRequest.postProgramme(PayCallActivity.this, urlPay, PayCallPostBeana, PayCallActivity.this, 1);
                                    dialog.dismiss();
                                } else {
                                    ScyToast.showTextToas(PayCallActivity.this, "请安装支付宝APP");
                                }
                                break;
                            default:
                                ScyToast.showTextToas(PayCallActivity.this, "请选择支付方式！");
                                break;
                        }
                    }
                });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Parsed order details, null until onSuccessGet runs; the pay buttons check it before opening
     * showPay.
     */
    PayCallBean bean = null;

    @Override
    public void onSuccessGet(String json, int type) {
        Gson gson = new Gson();
        bean = gson.fromJson(json, new TypeToken<PayCallBean>() {
        }.getType());
        Glide.with(this)
                .load(bean.getUrl() + bean.getOrder().getImg())
                .into(img);
        title.setText(bean.getOrder().getName());
        name.setText(bean.getOrder().getDepict());
        // allPrice comes from the order, and the total is recomputed with whatever yhPrice is
        // current, which is "0" on first load.
        allPrice = bean.getOrder().getMoney();
        priceAll.setText("¥" + allPrice);
        String price = ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice))).replaceAll("\\.00", "");
        hjPriceTv.setText("合计：" + price + "元");
        // Replaces the contents in place, so a repeated reply does not duplicate coupons.
        list.clear();
        list.addAll(bean.getUsers_coupon_list());
        adapter.notifyDataSetChanged();
        // This flips syType, so on a first load with coupons (syType 0) the list opens on its own.
        if (list.size() > 0) {
            if (syType == 0) {
                syType = 1;
                fxImg.setImageResource(R.mipmap.xx_dk);
                myLv.setVisibility(View.VISIBLE);
            } else {
                syType = 0;
                fxImg.setImageResource(R.mipmap.xx_gb);
                myLv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessPost(String json, int type) {
        try {
            Gson gson = new Gson();
            AlipayVaccineBean bean = gson.fromJson(
                    json, new TypeToken<AlipayVaccineBean>() {
                    }.getType());
            // Stores the flag in shared preferences before any payment SDK is launched.
            SharedPreferenceHelper.saveString(this, "flag", "vaccine_package_purchase_activity_call_pay_new_flag");
            order_id = bean.getOrder_id();
            Miscs.log("Http Get completeUrl:", order_id + "", 4);
            switch (payType) {
                case 1:
                    // Alipay is started from the app's top activity with the alipay string taken
                    // from the reply.
                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), bean.getAlipay());
                    break;
                case 0:
                    wxpay(bean.getWxpay());
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int type, String errString) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickEvent(View v) {
    }

    /**
     * Checks the install again through api, then fills a PayReq from the server's prepayid,
     * noncestr, timestamp and sign and sends it through the api registered in setContentLayout.
     */
    public void wxpay(AlipayVaccineBean.WxpayBean weChat) {
        boolean b = api.isWXAppInstalled();
        if (b) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = weChat.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = weChat.getNoncestr();
            req.timeStamp = weChat.getTimestamp();
            req.sign = weChat.getSign();
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * Shows a toast, passes order_id to InputSymptomActivity and finishes, so going back does not
     * return to this payment screen.
     */
    public void onSuccess() {
        ScyToast.showTextToas(this, "支付成功");
        Intent intent = new Intent();
        intent.putExtra("order_id", order_id + "");
        intent.setClass(this, InputSymptomActivity.class);
        startActivity(intent);
        finish();
    }
}
