/*
 * Runs the checkout screen for buying a shop item: it loads order details, lets the user set a
 * quantity and a delivery address, and then starts payment with Alipay or WeChat. The GET to
 * api/shopPayOrderShow/ fills the field bean in onSuccessGet. Until that response arrives, the
 * quantity buttons and the price-detail sheet do nothing. The pay button needs dzBean, which
 * onActivityResult sets from the address picker. showPay records the user's choice in payType,
 * posts api/shopPayOrder/, and onSuccessPost then reads the same payType to choose which payment
 * SDK to launch.
 */
package com.lorbedex.ddb.restructure.goods;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.lorbedex.ddb.restructure.commodity.SetUpDzActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.goods.entity.PayCallLactationBean;
import com.lorbedex.ddb.restructure.goods.entity.PayGoodsGetBean;
import com.lorbedex.ddb.restructure.goods.entity.PayLactationPostBean;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Passed as the callback to both ScyRequest calls: onSuccessGet parses the order-detail response
 * and onSuccessPost parses the order-creation response.
 */
public class PayGoodsActivity extends BaseActivity implements UnifiedSync {

    private TextView titleCenterTv;

    private LinearLayout titleLeftBtn;

    private LinearLayout payLl;

    private LinearLayout addressLl;
    private TextView phone;
    private TextView addressTv;
    private TextView addressNo;
    private LinearLayout addressShow;

    private IWXAPI api;
    /**
     * The same constant creates and registers the API and is set as PayReq.appId, so these three
     * uses must always agree.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private TextView fsYi;

    private RoundedImageView imgHead;

    private TextView name;
    private TextView title;

    private TextView yjTv;
    private TextView zlJgTv;
    private TextView okPriceTv;
    private TextView hjTv;
    private LinearLayout mxLl;

    private ImageView addImg;
    private TextView numTv;
    private ImageView delImg;
    private TextView priceTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_goods);

        // Created once in setContentLayout, which makes api ready before any later wxpay call uses
        // it.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        payLl = (LinearLayout) findViewById(R.id.pay_ll);

        addressLl = (LinearLayout) findViewById(R.id.address_ll);
        phone = (TextView) findViewById(R.id.phone);
        addressTv = (TextView) findViewById(R.id.address_tv);
        addressNo = (TextView) findViewById(R.id.address_no);
        addressShow = (LinearLayout) findViewById(R.id.address_show);

        // The "no address" view shows until the picker returns an address; onActivityResult then
        // swaps the two views.
        addressNo.setVisibility(View.VISIBLE);
        addressShow.setVisibility(View.GONE);

        fsYi = (TextView) findViewById(R.id.fs_yi);

        imgHead = (RoundedImageView) findViewById(R.id.img_head);
        name = (TextView) findViewById(R.id.name);
        title = (TextView) findViewById(R.id.title);

        yjTv = (TextView) findViewById(R.id.yj_tv);
        zlJgTv = (TextView) findViewById(R.id.zl_jg_tv);
        okPriceTv = (TextView) findViewById(R.id.ok_price_tv);
        hjTv = (TextView) findViewById(R.id.hj_tv);
        mxLl = (LinearLayout) findViewById(R.id.mx_ll);
        priceTv = (TextView) findViewById(R.id.price_tv);
        addImg = (ImageView) findViewById(R.id.add_img);
        numTv = (TextView) findViewById(R.id.num_tv);
        delImg = (ImageView) findViewById(R.id.del_img);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    private int syType = 0;

    /**
     * Sent to the address screen and replaced by the "num" extra it returns; -1 when nothing has
     * come back.
     */
    private int num = -1;
    /**
     * Set from the order-creation response and only logged here.
     */
    private String order_id = "";
    /**
     * Both hold per-unit values copied from shop_info whenever totals are redrawn, not totals;
     * they start as "0" until the first redraw.
     */
    private String allPrice = "0";
    private String yhPrice = "0";

    /**
     * Quantity that is displayed and sent as the order's num. It starts at 1 and changes only by
     * ±1 in showPayNum, so the equality checks there are enough to keep it within
     * minNumPay..maxNumPay.
     */
    private int numpay = 1;
    private int maxNumPay = 20000;
    private int minNumPay = 1;

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("支付订单");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The address check matters because the order request in showPay reads dzBean.getId().
        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == dzBean) {
                    Toast.makeText(PayGoodsActivity.this, "请选择配送地址", Toast.LENGTH_SHORT).show();
                } else {
                    showPay();
                }
            }
        });

        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PayGoodsActivity.this, SetUpDzActivity.class);
                intent.putExtra("num", num);
                // Request code 1111 is matched in onActivityResult.
                startActivityForResult(intent, 1111);
            }
        });

        mxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMx();
            }
        });

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayNum(1);
            }
        });

        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayNum(-1);
            }
        });

        // The response lands in onSuccessGet, where bean is set; until then showPayNum and showMx
        // return at once.
        PayGoodsGetBean bean = new PayGoodsGetBean();
        bean.setShop_id(getIntent().getIntExtra("shop_id", -1));
        ScyRequest.getProgramme(PayGoodsActivity.this, "api/shopPayOrderShow/", bean, PayGoodsActivity.this, 1);
    }

    /**
     * Adds type (+1 or -1) to numpay and redraws every price view. With numpay 1 and type -1, or
     * numpay 20000 and type +1, it only shows a toast and leaves the count unchanged.
     */
    private void showPayNum(int type) {
        if (bean == null) {
            return;
        }
        if ((numpay == minNumPay && type == -1)) {
            Toast.makeText(PayGoodsActivity.this, "至少购买" + minNumPay + "份！", Toast.LENGTH_SHORT).show();
        } else {
            if (maxNumPay == numpay && type == 1) {
                Toast.makeText(PayGoodsActivity.this, "至多购买" + maxNumPay + "份！", Toast.LENGTH_SHORT).show();
            } else {
                numpay = numpay + type;
                numTv.setText("" + numpay);

                // Example: present_price "30", activity_remission "5", numpay 2 gives yjTv
                // "¥60.0", zlJgTv "¥10.0" (a double keeps its ".0" when concatenated) and a net of
                // (30 − 5) × 2 = 50.0. A price string that is not numeric makes parseDouble throw.
                double y = Double.parseDouble(bean.getShop_info().getPresent_price()) * numpay;
                yjTv.setText("¥" + y);
                double z = Double.parseDouble(bean.getShop_info().getActivity_remission()) * numpay;
                zlJgTv.setText("¥" + z);
                allPrice = bean.getShop_info().getPresent_price();
                yhPrice = bean.getShop_info().getActivity_remission();

                String a = ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice)) * numpay) + "";
                // Removes every ".00" from the text, so "50.00" shows as "50" while "50.50" stays
                // as it is.
                a = a.replaceAll("\\.00", "");

                okPriceTv.setText("¥" + a);
                hjTv.setText("合计：" + a + "元");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data replaces the address; a cancel keeps the
        // previous one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    if (data != null) {
                        num = data.getIntExtra("num", -1);
                        // Once dzBean is non-null, the pay button's check passes.
                        dzBean = (SetUpDzBean) data.getSerializableExtra("bean");
                        phone.setText("" + dzBean.getPhone());
                        addressTv.setText(dzBean.getSheng() + " " + dzBean.getShi() + " " + dzBean.getQu() + " " + dzBean.getAddress());
                        addressNo.setVisibility(View.GONE);
                        addressShow.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a bottom sheet with the gross price, the discount and the net total for the current
     * quantity, using the same formulas as showPayNum.
     */
    private void showMx() {
        if (bean == null) {
            return;
        }
        final View dialogView = View.inflate(PayGoodsActivity.this,
                R.layout.kfasdfasds, null);
        final Dialog dialog = new Dialog(PayGoodsActivity.this,
                R.style.MeDialog);

        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        LinearLayout mxLl = (LinearLayout) dialogView.findViewById(R.id.mx_ll_d);
        LinearLayout payLl = (LinearLayout) dialogView.findViewById(R.id.pay_ll_g);

        TextView allPriceTv = (TextView) dialogView.findViewById(R.id.all_price_dl);
        TextView yhPriceTv = (TextView) dialogView.findViewById(R.id.yh_price_dl);
        TextView zjPriceTv = (TextView) dialogView.findViewById(R.id.zj_price_dl);

        double y = Double.parseDouble(bean.getShop_info().getPresent_price()) * numpay;
        allPriceTv.setText(y + "元");

        double yh = Double.parseDouble(bean.getShop_info().getActivity_remission()) * numpay;
        yhPriceTv.setText(yh + "元");

        allPrice = bean.getShop_info().getPresent_price();
        yhPrice = bean.getShop_info().getActivity_remission();

        String a = ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice)) * numpay) + "";
        a = a.replaceAll("\\.00", "");
        zjPriceTv.setText("合计：" + a + "元");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Paying from the sheet closes it first and then opens the payment-method dialog.
        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != bean) {
                    showPay();
                }
            }
        });

        // Docks the dialog at the bottom at full width over a transparent window background, so
        // only the inflated layout's own background shows.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void showPay() {
        // Reset on each opening, so the user must choose again; while it stays -1 the pay button
        // only shows a toast.
        payType = -1;
        final View dialogView = View.inflate(PayGoodsActivity.this,
                R.layout.lkdadfasfda, null);
        final Dialog dialog = new Dialog(PayGoodsActivity.this,
                R.style.MeDialog);

        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        LinearLayout ll02 = (LinearLayout) dialogView.findViewById(R.id.wx_ll);
        ImageView wx = (ImageView) dialogView.findViewById(R.id.wx_img);
        LinearLayout ll01 = (LinearLayout) dialogView.findViewById(R.id.zfb_ll);
        ImageView zfb = (ImageView) dialogView.findViewById(R.id.zfb_im);

        TextView payTv = (TextView) dialogView.findViewById(R.id.pay);

        // This row selects payType 1, which the Alipay branch handles. The two check images swap
        // between xz_s and xz_w to mark which method is chosen.
        ll01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfb.setImageResource(R.mipmap.xz_s);
                wx.setImageResource(R.mipmap.xz_w);
            }
        });

        ll02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfb.setImageResource(R.mipmap.xz_w);
                wx.setImageResource(R.mipmap.xz_s);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches post the same order body except pay_type: 2 when payType is 0
                // (WeChat) and 1 when payType is 1 (Alipay). The delivery type is always the first
                // entry from the order details.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(PayGoodsActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        if (ScyUtil.isWeixinAvilible(PayGoodsActivity.this)) {
                            // This branch closes the dialog whether or not WeChat is installed,
                            // while the Alipay branch closes it only when Alipay is present.
                            dialog.dismiss();
                            PayLactationPostBean bean = new PayLactationPostBean();
                            bean.setShop_id(getIntent().getIntExtra("shop_id", -1));
                            bean.setAddress_id(dzBean.getId());
                            bean.setDelivery_type(PayGoodsActivity.this.bean.getDelivery_type().get(0).getId());
                            bean.setPay_type(2);
                            bean.setSource(1);
                            bean.setNum(numpay);
                            ScyRequest.postProgramme(PayGoodsActivity.this, "api/shopPayOrder/", bean, PayGoodsActivity.this, 1);
                        } else {
                            ScyToast.showTextToas(PayGoodsActivity.this, "请安装微信APP");
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        if (ScyUtil.isAliPayInstalled(PayGoodsActivity.this)) {
                            PayLactationPostBean bean = new PayLactationPostBean();
                            bean.setShop_id(getIntent().getIntExtra("shop_id", -1));
                            bean.setAddress_id(dzBean.getId());
                            bean.setDelivery_type(PayGoodsActivity.this.bean.getDelivery_type().get(0).getId());
                            bean.setPay_type(1);
                            bean.setSource(1);
                            bean.setNum(numpay);
                            ScyRequest.postProgramme(PayGoodsActivity.this, "api/shopPayOrder/", bean, PayGoodsActivity.this, 1);
                            dialog.dismiss();
                        } else {
                            ScyToast.showTextToas(PayGoodsActivity.this, "请安装支付宝APP");
                        }
                        break;
                }
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * -1 means nothing chosen, 0 WeChat and 1 Alipay. onSuccessPost reads it again, so if showPay
     * reopens and resets it before the response arrives, no payment is launched.
     */
    int payType = -1;

    @Override
    public void onSuccessGet(String response, int type) {
        // The type argument is ignored and bean is replaced on every response. get(0) needs at
        // least one delivery type, and both shop_info prices must parse as numbers.
        Gson gson = new Gson();
        bean = gson.fromJson(response, new TypeToken<PayCallLactationBean>() {
        }.getType());

        fsYi.setText(bean.getDelivery_type().get(0).getName());

        // The image URL is pic_url with cover_img appended directly to it.
        Glide.with(PayGoodsActivity.this).load(this.bean.getPic_url() + this.bean.getShop_info().getCover_img()).into(imgHead);
        name.setText(this.bean.getShop_info().getName());
        title.setText(this.bean.getShop_info().getUnit());
        priceTv.setText("¥" + this.bean.getShop_info().getPresent_price());

        double y = Double.parseDouble(bean.getShop_info().getPresent_price()) * numpay;
        yjTv.setText("¥" + y);
        double z = Double.parseDouble(bean.getShop_info().getActivity_remission()) * numpay;
        zlJgTv.setText("¥" + z);
        allPrice = bean.getShop_info().getPresent_price();
        yhPrice = bean.getShop_info().getActivity_remission();

        String a = ScyUtil.m2((Double.parseDouble(allPrice) - Double.parseDouble(yhPrice)) * numpay) + "";
        a = a.replaceAll("\\.00", "");

        okPriceTv.setText("¥" + a);
        hjTv.setText("合计：" + a + "元");

    }

    PayCallLactationBean bean = null;

    @Override
    public void onSuccessPost(final String responsePost, int type) {
        try {
            Gson gson = new Gson();
            // This local bean shadows the field holding the order details.
            final AlipayVaccineBean bean = gson.fromJson(responsePost,
                    new TypeToken<AlipayVaccineBean>() {
                    }.getType());
            // Written to shared preferences before either payment SDK is launched.
            SharedPreferenceHelper.saveString(PayGoodsActivity.this, "flag", "lactation_goods_pay_flag");
            order_id = bean.getOrder_id();
            Miscs.log("Http Get completeUrl:", order_id + "", Log.INFO);

            // With payType 1, the Alipay order string is launched on
            // SoftApplication.getTopActivity(); with 0, the WeChat fields go to wxpay; with -1,
            // nothing happens.
            switch (payType) {
                case 1:
                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), bean.getAlipay());
                    break;
                case 0:
                    PayGoodsActivity.this.wxpay(bean.getWxpay());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a WeChat PayReq from the server-signed prepay id, nonce, timestamp and sign. The app
     * id and partner id come from constants, and packageValue is the fixed "Sign=WXPay". sendReq
     * hands the request to the WeChat app; the payment outcome is not returned by this method.
     */
    public void wxpay(AlipayVaccineBean.WxpayBean bean) {
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = bean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            api.sendReq(request);
        } else {
            ScyToast.showTextToas(PayGoodsActivity.this, "请安装微信APP");
        }
    }

    @Override
    public void onFail(int type, String error) {
        // Shows the error text exactly as received.
        Toast.makeText(PayGoodsActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickEvent(View clickEvent) {

    }

    /**
     * Null until the address picker returns; the pay button refuses to open showPay while it is
     * null.
     */
    private SetUpDzBean dzBean;

    /**
     * Opens the success screen and finishes checkout so that Back cannot return to the paid order;
     * payFail does the same with the failure screen. Neither is called from this class.
     */
    public void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(PayGoodsActivity.this, PayGoodsSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    public void payFail() {
        Intent intent = new Intent();
        intent.setClass(PayGoodsActivity.this, PayGoodsFailActivity.class);
        startActivity(intent);
        finish();
    }
}
