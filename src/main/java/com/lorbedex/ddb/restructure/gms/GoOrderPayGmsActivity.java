/*
 * Shows the payment screen for one gms item and starts a WeChat or Alipay payment for it. The
 * presenter's getData result reaches onSuccess, which fills the header views and stores gms_id.
 * Tapping the pay row opens a bottom dialog where the user picks a channel into payType.
 * Confirming sends gms_id and a channel code to presenter.pay, whose result reaches onSuccessPay.
 * onSuccessPay reads payType again to choose the payment call, so payType must not change between
 * the dialog and that callback. The order id saved there is what onSuccessPayBack and onPayFail
 * pass on to GMSOrderDetailsNewActivity.
 */
package com.lorbedex.ddb.restructure.gms;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.gms.adapter.GmsYhqAdapter;
import com.lorbedex.ddb.restructure.gms.entity.GoOrderPayGmsBean;
import com.lorbedex.ddb.restructure.gms.presenter.GoOrderPayGmsPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GoOrderPayGmsPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GoOrderPayGmsSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class GoOrderPayGmsActivity extends BaseActivity implements GoOrderPayGmsSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, title, tv, price;
    private ImageView fxImg;
    /**
     * Expanded state of the myLv list: 0 means hidden with the xx_gb icon, 1 means shown with the
     * xx_dk icon; the fxImg click switches between the two.
     */
    private int syType = 0;
    private MyListView myLv;
    private List<String> list;
    private GmsYhqAdapter adapter;
    private LinearLayout payLl;
    private RoundedImageView img;

    private int num = -1;

    private GoOrderPayGmsPresenter presenter;
    /**
     * Empty until onSuccess fills it, so a payment confirmed before the data arrives sends an
     * empty id.
     */
    private String gms_id = "";

    /**
     * Set from the pay response in onSuccessPay; onPayFail opens the details screen only once this
     * is non-empty.
     */
    private String orderid = "";
    private TextView priceShow;
    // 微信支付
    private IWXAPI api;
    /**
     * The same value registers the WeChat API and goes into every PayReq.appId, so both always
     * match.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //支付类型
    int payType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_go_order_pay_gms);
        // 微信支付
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        fxImg = findViewById(R.id.fx_img);
        myLv = findViewById(R.id.my_lv);
        myLv.setFocusable(false);
        payLl = findViewById(R.id.pay_ll);
        fxImg.setImageResource(R.mipmap.xx_gb);

        // Starts hidden to match the initial syType of 0 and the xx_gb icon set above.
        myLv.setVisibility(View.GONE);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        tv = findViewById(R.id.tv);
        price = findViewById(R.id.price);
        priceShow = findViewById(R.id.price_show);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("支付订单");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        });

        // Six empty entries give the adapter a list of size six.
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new GmsYhqAdapter(this, list);
        myLv.setAdapter(adapter);

        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPay();
            }
        });

        // The result of getData arrives later through onSuccess or onFail on this activity.
        presenter = new GoOrderPayGmsPresenterImp(this, this);
        presenter.getData();


    }

    private void showPay() {
        // Reset on each opening so a choice made in an earlier dialog does not carry over; pay
        // then shows a prompt until a channel is tapped again.
        payType = -1;
        // 布局view
        View v = View.inflate(this, R.layout.dfadfhghh, null);
        // dialog
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView clos_img = v.findViewById(R.id.close);
        LinearLayout wx_ll = v.findViewById(R.id.wx_ll);
        ImageView wx_img = v.findViewById(R.id.wx_img);
        LinearLayout zfb_ll = v.findViewById(R.id.zfb_ll);
        ImageView zfb_img = v.findViewById(R.id.zfb_im);
        TextView pay = v.findViewById(R.id.pay);

        zfb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                // Marks Alipay as selected and clears the WeChat mark, keeping the two icons
                // exclusive.
                zfb_img.setImageResource(R.mipmap.wx_zfb_s);
                wx_img.setImageResource(R.mipmap.wx_zfb_n);

            }
        });
        wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                zfb_img.setImageResource(R.mipmap.wx_zfb_n);
                wx_img.setImageResource(R.mipmap.wx_zfb_s);

            }
        });

        clos_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payType 0 sends code "2" and payType 1 sends code "1", so the server codes are
                // not the payType values. For -1 the dialog stays open after the prompt.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(GoOrderPayGmsActivity.this, "请选择支付方式！");
                        break;
                    case 0:// 微信
                        dialog.dismiss();
                        presenter.pay(gms_id, "2");

                        break;
                    case 1:// 支付宝
                        dialog.dismiss();
                        presenter.pay(gms_id, "1");
                        break;
                }
            }
        });


        // dialogWindow
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog is anchored to the bottom of the screen, full width and as tall as its
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The window settings are applied before the content view is set and the dialog is shown.
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(GoOrderPayGmsBean bean) {
        // Keeps the item id so presenter.pay can send it when the user confirms.
        gms_id = bean.getGms_info().getGms_id();
        Glide.with(this).load(bean.getGms_info().getImage_two()).into(img);
        title.setText(bean.getGms_info().getName());
        tv.setText(bean.getGms_info().getUnit());
        price.setText(bean.getGms_info().getMoney());
        // The total line wraps the money string from the response, e.g. money "99" shows 合计:99元.
        priceShow.setText("合计:" + bean.getGms_info().getMoney() + "元");

    }

    @Override
    public void onSuccessPay(AlipayBean bean) {
        try {
            // Stores a marker string under the key "flag" before any payment app is launched.
            SharedPreferenceHelper.saveString(this, "flag", "go_order_pay_gms_activity_pay_flag");

            orderid = bean.getOrder_id();

            // payType still holds the channel picked in the dialog; any other value launches
            // nothing. Exceptions from the payment calls are caught and only printed.
            switch (payType) {

                case 1://支付宝
                    // The payment is started on SoftApplication's top activity, not necessarily
                    // this one, with the signed order string from the response.
                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), bean.getAlipay());
                    break;
                case 0://微信

                    wxpay(bean.getWxpay());

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a WeChat PayReq from the server's prepay id, nonce, timestamp and signature, while
     * the partner id and package value are fixed here. Without the WeChat app installed, only a
     * prompt is shown and no request is sent.
     */
    public void wxpay(AlipayBean.WxpayBean wxpay) {

        if (api.isWXAppInstalled()) {
            PayReq wxpay_bean = new PayReq();
            wxpay_bean.appId = APP_ID;
            wxpay_bean.partnerId = "YOUR_WECHAT_PARTNER_ID";
            wxpay_bean.prepayId = wxpay.getPrepayid();
            wxpay_bean.packageValue = "Sign=WXPay";
            wxpay_bean.nonceStr = wxpay.getNoncestr();
            wxpay_bean.timeStamp = wxpay.getTimestamp();
            wxpay_bean.sign = wxpay.getSign();

            api.sendReq(wxpay_bean);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * Opens the order details for the order id saved in onSuccessPay; before any pay response that
     * id is still an empty string.
     */
    public void onSuccessPayBack() {
        Intent intent = new Intent(this, GMSOrderDetailsNewActivity.class);
        intent.putExtra("order_id", orderid);
        startActivity(intent);

    }

    public void onPayFail() {
        // With no order created yet there is nothing to show, so the screen stays where it is.
        if (orderid != null && !orderid.equals("")) {
            Intent intent = new Intent(GoOrderPayGmsActivity.this, GMSOrderDetailsNewActivity.class);
            intent.putExtra("order_id", orderid);
            startActivity(intent);
        }
    }

    @Override
    public void onFail(String msg) {

    }


}
