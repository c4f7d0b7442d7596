/*
 * Loads one order's details by id, shows its amounts and status, and offers the actions that
 * status allows: cancel, pay, contact, open the result screen, continue input or comment. The id
 * is read from the launching intent, the detail GET uses request code 1, and showData both fills
 * the views and wires the action buttons. Paying goes through a bottom dialog that records
 * payType, posts to wei_pay, and onSuccessPost hands the server's reply to Alipay or to the WeChat
 * SDK. The orderid field keys every request and is replaced by the id the pay response returns;
 * onActivityResult and onSuccessPayBack reload the detail so the screen shows the new status.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyWzDetailsGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyWzDetailsResult;
import com.lorbedex.ddb.restructure.diagnosis.entity.OrderCancelBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayWzJxBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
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
 * Acts as the UnifiedSync listener for every request it sends, so the int request code passed to
 * ScyRequest is the only way onSuccessGet and onSuccessPost tell the replies apart.
 */
public class MyWzDetailsNewActivity extends BaseActivity implements UnifiedSync {

    private ImageView typeImg;
    private TextView typePay;
    private RoundedImageView img;
    private TextView title;
    private TextView price;
    private TextView jsTv;
    private TextView fwzeTv;
    private TextView yhTv;
    private TextView yfzeTv;
    private TextView ddbhTv;
    private TextView jyhTv;
    private TextView jysjTv;
    private TextView fksjTv;
    private TextView ckplTv;
    private TextView lxkfTv;
    private TextView ckbgTv;
    private TextView qxddTv;
    private TextView qzfTv;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Starts as an empty string and is replaced by the order_id extra; it becomes null if the
     * extra is missing, since getStringExtra returns null for an absent key.
     */
    private String orderid = "";
    private TextView jczLl;
    private TextView qplLl;
    private TextView tipTv;
    private LinearLayout jyhLl;
    private LinearLayout fksjLl;
    /**
     * Relative path handed to ScyRequest; the same path serves the first load and both refresh
     * paths.
     */
    private String urlGetDetails = "api/golden_common/order_detail";
    /**
     * Created and registered in setContentLayout; wxpay reads it, so it must be set before any
     * WeChat payment starts.
     */
    private IWXAPI api;
    /**
     * Used both to register the app and as PayReq.appId, so the two always carry the same value.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 0 means WeChat and 1 means Alipay; set by the dialog rows and read again in onSuccessPost
     * once the pay reply arrives.
     */
    int payType = -1;//-1 未选择支付方式

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                // A reload happens only when the comment screen started with code 1111 returns
                // RESULT_OK and sets the "aaaaa" extra to "hello"; any other result leaves the
                // screen as it is.
                if (data != null && data.getStringExtra("aaaaa").equals("hello")) {
                    //刷新数据
                    MyWzDetailsGetBean bean = new MyWzDetailsGetBean();
                    bean.setOrder_id(orderid);
                    // Code 1 sends the reply through onSuccessGet to showData, the same path as
                    // the first load.
                    ScyRequest.getProgramme(MyWzDetailsNewActivity.this, urlGetDetails, bean, MyWzDetailsNewActivity.this, 1);
                }
            }
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_wz_details_new);
        // The app is registered here, before any PayReq can be sent from wxpay.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // orderid is read here, and the detail request in dealLogicAfterInitView uses it.
        orderid = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        typePay = findViewById(R.id.type_pay);
        typeImg = findViewById(R.id.type_img);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        jsTv = findViewById(R.id.js_tv);
        fwzeTv = findViewById(R.id.fwze_tv);
        yhTv = findViewById(R.id.yh_tv);
        yfzeTv = findViewById(R.id.yfze_tv);
        ddbhTv = findViewById(R.id.ddbh_tv);
        jyhTv = findViewById(R.id.jyh_tv);
        jysjTv = findViewById(R.id.jysj_tv);
        fksjTv = findViewById(R.id.fksj_tv);
        ckplTv = findViewById(R.id.ckpl_tv);
        lxkfTv = findViewById(R.id.lxkf_tv);
        ckbgTv = findViewById(R.id.ckbg_tv);
        qxddTv = findViewById(R.id.qxdd_tv);
        qzfTv = findViewById(R.id.qzf_tv);
        jczLl = findViewById(R.id.jcz_ll);
        qplLl = findViewById(R.id.qpl_ll);
        tipTv = findViewById(R.id.tip_tv);
        jyhLl = findViewById(R.id.jyh_ll);
        fksjLl = findViewById(R.id.fksj_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            // Returns RESULT_OK with the launching intent, including its order_id extra, to
            // whoever started this screen.
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Every action view starts hidden and only showData reveals the ones the status allows, so
        // a load that fails or is still running shows no buttons.
        ckplTv.setVisibility(View.GONE);
        lxkfTv.setVisibility(View.GONE);
        ckbgTv.setVisibility(View.GONE);
        qxddTv.setVisibility(View.GONE);
        qzfTv.setVisibility(View.GONE);
        jczLl.setVisibility(View.GONE);
        qplLl.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);

        MyWzDetailsGetBean bean = new MyWzDetailsGetBean();
        bean.setOrder_id(orderid);
        // Request code 1 marks the detail load, handled by showData.
        ScyRequest.getProgramme(MyWzDetailsNewActivity.this, urlGetDetails, bean, MyWzDetailsNewActivity.this, 1);
    }

    @Override
    public void onSuccessGet(String response, int requestCode) {
        // Code 1 is a detail reply; code 2 comes only from the cancel button in showData.
        if (requestCode == 1) {
            showData(response);
        } else if (requestCode == 2) {
            Toast.makeText(MyWzDetailsNewActivity.this, "订单已取消", Toast.LENGTH_SHORT).show();
            // getActiveActivity yields null when the order list is not open, so the refresh is
            // skipped and only this screen closes.
            MyOrderWzActivity myOrderWzActivity = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
            if (myOrderWzActivity !=null) {
                myOrderWzActivity.onRefresh("");
            }
            finish();
        }
    }

    @Override
    public void onSuccessPost(String response, int requestCode) {
        // The only POST this screen sends is wei_pay, so every reply is parsed as
        // AlipayVaccineBean. Any parse or pay exception is printed and dropped, and the user sees
        // no message.
        try {
            Gson gson = new Gson();
            AlipayVaccineBean result = gson.fromJson(response, new TypeToken<AlipayVaccineBean>() {
            }.getType());
            // Stores a marker string under the "flag" key before the payment app opens; the code
            // that reads it is not in this class.
            SharedPreferenceHelper.saveString(MyWzDetailsNewActivity.this, "flag", "my_wz_details_activity_call_pay_new_flag");
            // From here on, refreshes and later requests use the id returned by the server instead
            // of the one from the intent.
            orderid = result.getOrder_id();
            Miscs.log("Http Get completeUrl:", "" + orderid, 4);
            // payType 1 hands the Alipay string to AliPayUtils and payType 0 hands the WeChat bean
            // to wxpay; -1 starts nothing.
            if (payType == 1) {
                //zfb
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.getAlipay());
            } else if (payType == 0) {
                //wx
                wxpay(result.getWxpay());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests are ignored, so after a failed first load the action views stay hidden as
     * set in dealLogicAfterInitView.
     */
    @Override
    public void onFail(int requestCode, String errorCode) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Builds and shows the bottom sheet for choosing a payment method; each opening builds a new
     * dialog from the layout.
     */
    private void showPay() {
        // Reset on every opening so a method picked earlier does not carry over; the pay button
        // then refuses until a row is tapped.
        payType = -1;
        View inflate = View.inflate(MyWzDetailsNewActivity.this, R.layout.dfadfhghh, null);
        Dialog dialog = new Dialog(MyWzDetailsNewActivity.this, R.style.MeDialog);

        ImageView close = inflate.findViewById(R.id.close);
        LinearLayout wxLl = inflate.findViewById(R.id.wx_ll);
        ImageView wxImg = inflate.findViewById(R.id.wx_img);
        LinearLayout zhifubaoLl = inflate.findViewById(R.id.zfb_ll);
        ImageView zhifubaoImg = inflate.findViewById(R.id.zfb_im);
        TextView fukuan = inflate.findViewById(R.id.pay);

        // Each row sets payType and swaps the two images so that only the tapped row shows xz_s.
        zhifubaoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zhifubaoImg.setImageResource(R.mipmap.xz_s);
                wxImg.setImageResource(R.mipmap.xz_w);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zhifubaoImg.setImageResource(R.mipmap.xz_w);
                wxImg.setImageResource(R.mipmap.xz_s);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        fukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local code maps to a different server code: payType 0 (WeChat) posts
                // pay_type 2, and payType 1 (Alipay) posts pay_type 1.
                if (payType == -1) {
                    ScyToast.showTextToas(MyWzDetailsNewActivity.this, "请选择支付方式！");
                } else if (payType == 0) {
                    //微信
                    dialog.dismiss();
                    // The app is checked before the request is posted; if it is missing, only a
                    // toast is shown and no order is sent.
                    if (ScyUtil.isWeixinAvilible(MyWzDetailsNewActivity.this)) {
                        dialog.dismiss();
                        PayWzJxBean bean = new PayWzJxBean();
                        bean.setOrder_id(orderid);
                        bean.setPay_type(2);
                        // The reply to this POST arrives in onSuccessPost, which reads payType
                        // again to pick the WeChat branch.
                        ScyRequest.postProgramme(MyWzDetailsNewActivity.this, "api/golden_common/wei_pay", bean, MyWzDetailsNewActivity.this, 1);

                    } else {
                        ScyToast.showTextToas(MyWzDetailsNewActivity.this, "请安装微信APP");
                    }
                } else if (payType == 1) {
                    //支付宝
                    dialog.dismiss();
                    // Same check for the Alipay app; if it is missing, no wei_pay request is made.
                    if (ScyUtil.isAliPayInstalled(MyWzDetailsNewActivity.this)) {
                        dialog.dismiss();
                        PayWzJxBean bean = new PayWzJxBean();
                        bean.setOrder_id(orderid);
                        bean.setPay_type(1);
                        ScyRequest.postProgramme(MyWzDetailsNewActivity.this, "api/golden_common/wei_pay", bean, MyWzDetailsNewActivity.this, 1);

                    } else {
                        ScyToast.showTextToas(MyWzDetailsNewActivity.this, "请安装支付宝APP");
                    }
                }
            }
        });
        // Anchors the sheet to the bottom at full width and content height on a transparent window
        // background; lp is written back through setAttributes.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The content is set after the window attributes, and show() runs last.
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Fills a PayReq with prepayId, nonceStr, timeStamp and sign from the server bean, and with
     * appId and partnerId from constants. packageValue is the fixed "Sign=WXPay" string. The app
     * is checked again here because this method is public and can be called without showPay.
     */
    public void wxpay(AlipayVaccineBean.WxpayBean wxbean) {
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = wxbean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxbean.getNoncestr();
            req.timeStamp = wxbean.getTimestamp();
            req.sign = wxbean.getSign();

            api.sendReq(req);
        } else {
            ScyToast.showTextToas(MyWzDetailsNewActivity.this, "请安装微信APP");
        }
    }

    /**
     * Re-fetches the detail with request code 1 so that showData redraws the status and actions
     * once a payment is reported back.
     */
    public void onSuccessPayBack() {
        //刷新数据
        MyWzDetailsGetBean bean = new MyWzDetailsGetBean();
        bean.setOrder_id(orderid);
        ScyRequest.getProgramme(MyWzDetailsNewActivity.this, urlGetDetails, bean, MyWzDetailsNewActivity.this, 1);
    }

    /**
     * Parses the detail reply and rebuilds every click listener on each load, so the listeners
     * close over this call's result; it then shows the actions for the order status and fills the
     * text fields.
     */
    private void showData(String response) {
        Gson gson = new Gson();
        MyWzDetailsResult result = gson.fromJson(response, new TypeToken<MyWzDetailsResult>() {
        }.getType());
        ckplTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MyWzDetailsNewActivity.this, "查看评论", Toast.LENGTH_SHORT).show();
            }
        });
        lxkfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyWzDetailsNewActivity.this, MyLxkfActivity.class);
                // Opens the contact screen with type "4".
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });

        // Opens the result screen for this order and closes this one, so Back does not return
        // here.
        ckbgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("order_id", orderid + "");
                intent.setClass(MyWzDetailsNewActivity.this, MyZxResultActivity.class);
                startActivity(intent);
                finish();
            }
        });

        qxddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelBean bean = new OrderCancelBean();
                bean.setOrder_id(orderid);
                // Request code 2 sends the reply to the cancel branch of onSuccessGet, which
                // refreshes the list and finishes.
                ScyRequest.getProgramme(MyWzDetailsNewActivity.this, "api/golden_common/order_cancel", bean, MyWzDetailsNewActivity.this, 2);
            }
        });
        qzfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });
        // Opens InputSymptomActivity for this order and closes this screen.
        jczLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("order_id", orderid + "");
                intent.setClass(MyWzDetailsNewActivity.this, InputSymptomActivity.class);
                startActivity(intent);
                finish();
            }
        });
        qplLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWzDetailsNewActivity.this, WzCommentActivity.class);
                intent.putExtra("order_id", orderid + "");
                // The image URL is pic_url and img joined with no separator added, so a base "X/"
                // and an img "a.png" give "X/a.png".
                intent.putExtra("img", result.getPic_url() + result.getOrder_list().getImg());
                intent.putExtra("title", result.getOrder_list().getName());
                intent.putExtra("details", result.getOrder_list().getDepict());
                // Code 1111 routes the comment screen's result to onActivityResult, which can
                // reload this order.
                startActivityForResult(intent, 1111);
            }
        });
        //1待支付 2待使用 3待评价 4已关闭 5已完成
        switch (result.getOrder_list().getOrder_status()) {
            case 1:
                typePay.setText("待支付");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dzf_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.GONE);
                ckbgTv.setVisibility(View.GONE);
                qxddTv.setVisibility(View.VISIBLE);
                qzfTv.setVisibility(View.VISIBLE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            case 2:
                typePay.setText("待使用");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dsy_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                jczLl.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                // consult_status overrides the case defaults: 1 shows only jczLl, 2 shows only
                // ckbgTv, and any other value hides both.
                if (result.getOrder_list().getConsult_status() == 1) {
                    ckbgTv.setVisibility(View.GONE);
                    jczLl.setVisibility(View.VISIBLE);
                } else if (result.getOrder_list().getConsult_status() == 2) {
                    ckbgTv.setVisibility(View.VISIBLE);
                    jczLl.setVisibility(View.GONE);
                } else {
                    ckbgTv.setVisibility(View.GONE);
                    jczLl.setVisibility(View.GONE);
                }
                break;
            case 3:
                typePay.setText("待评价");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dpl_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.VISIBLE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.GONE);
                break;
            case 4:
                // A closed order uses a grey label and hides the status icon; only the contact
                // action stays.
                typePay.setText("已关闭");
                typePay.setTextColor(Color.parseColor("#888888"));
                typeImg.setVisibility(View.GONE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.GONE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            case 5:
                typePay.setText("已完成");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.ywc_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.VISIBLE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
        }
        // Uses the same pic_url plus img join as the comment screen extras.
        Glide.with(this).load(result.getPic_url() + result.getOrder_list().getImg()).into(img);
        title.setText(result.getOrder_list().getName());
        // Amounts are shown as the server returns them, with only a "¥" prefix added; nothing here
        // formats or rounds them.
        price.setText("¥" + result.getOrder_list().getOrder_money());
        jsTv.setText(result.getOrder_list().getDepict());
        fwzeTv.setText("¥" + result.getOrder_list().getOrder_money());
        yhTv.setText("¥" + result.getOrder_list().getCheap_money());
        yfzeTv.setText("¥" + result.getOrder_list().getPay_money());
        ddbhTv.setText(result.getOrder_list().getOrder_no());
        jyhTv.setText(result.getOrder_list().getAlipay_wx_sn());
        // The text is set first, but the row is shown only when the value is neither null nor
        // empty.
        if (result.getOrder_list().getAlipay_wx_sn() != null && !result.getOrder_list().getAlipay_wx_sn().equals("")) {
            jyhLl.setVisibility(View.VISIBLE);
        } else {
            jyhLl.setVisibility(View.GONE);
        }
        if (result.getOrder_list().getPay_time() != null && !result.getOrder_list().getPay_time().equals("")) {
            fksjLl.setVisibility(View.VISIBLE);
        } else {
            fksjLl.setVisibility(View.GONE);
        }
        // Keeps the text before the first space, so "A B" shows "A". A value made only of spaces
        // splits to an empty array, and the length check skips it.
        if (result.getOrder_list().getAddtime().split(" ").length > 0) {
            jysjTv.setText(result.getOrder_list().getAddtime().split(" ")[0]);
        }
        // The pay time text is set even when fksjLl is hidden because the value is empty.
        fksjTv.setText(result.getOrder_list().getPay_time());
    }

}
