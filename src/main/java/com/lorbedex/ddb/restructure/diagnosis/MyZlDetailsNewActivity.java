/*
 * Shows one order's details, fetched by the id passed in as the "order_id" extra, and offers the
 * actions allowed for its status: cancel, pay with Alipay or WeChat, contact service, return,
 * logistics and commenting. The order id is read before the views are bound, and all action
 * controls are hidden before the first detail request goes out with flag 1. onSuccessGet routes
 * that response to showData, which parses it, wires the click handlers and shows controls by order
 * status. Paying runs from showPay's dialog, which sets payType, to a POST whose response
 * onSuccessPost turns into an Alipay or WeChat launch. orderid and payType are the state these
 * steps share.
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

public class MyZlDetailsNewActivity extends BaseActivity implements UnifiedSync {


    /**
     * Set from the "order_id" extra and sent with every detail, cancel and payment request;
     * onSuccessPost overwrites it with the order id in the payment response.
     */
    private String orderid = "";
    /**
     * Relative path of the order detail request; the same request, with flag 1, is sent on open,
     * after a comment and from onSuccessPayBack.
     */
    private String urlGetDetails = "api/golden_common/order_detail";
    /**
     * 布局中的控件
     **/
    private LinearLayout titleLeftBtn;
    /**
     * The status label, product and amount fields, order info fields and action buttons that
     * showData fills in and shows or hides.
     */
    private TextView titleCenterTv, typePay, title, price, jsTv, fwzeTv, yhTv, yfzeTv, ddbhTv, jyhTv, jysjTv, fksjTv, ckplTv, lxkfTv, sbthTv, ckwlTv, qxddTv, qzfTv;
    private ImageView typeImg;
    private RoundedImageView img;
    /**
     * Comment entry; only order status 3 makes it visible, and it opens the comment screen with
     * request code 1111.
     */
    private TextView qplLl;
    /**
     * Rows around the transaction number and payment time, hidden by showData when those values
     * are null or empty.
     */
    private LinearLayout jyhLl, fksjLl;
    private TextView tipTv;

    /**
     * The same id registers the WeChat API and fills PayReq.appId in wxpay.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";//sdk 使用自己的appid
    /**
     * Created in setContentLayout; wxpay calls it, so it must exist before any WeChat payment
     * starts.
     */
    private IWXAPI api;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_zl_details_new);
        // registerApp must run after createWXAPI so that later sendReq calls go to the WeChat app
        // under this id.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }


    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        // Holds null if the extra is missing; that value then goes into every request made with
        // orderid.
        orderid = intent.getStringExtra("order_id");
    }

    @Override
    public void initView() {
        RelativeLayout barLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, barLayout);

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
        qxddTv = findViewById(R.id.qxdd_tv);
        qzfTv = findViewById(R.id.qzf_tv);
        qplLl = findViewById(R.id.qpl_ll);

        sbthTv = findViewById(R.id.sbth_tv);
        qzfTv = findViewById(R.id.qzf_tv);
        ckwlTv = findViewById(R.id.ckwl_tv);
        tipTv = findViewById(R.id.tip_tv);

        jyhLl = findViewById(R.id.jyh_ll);
        fksjLl = findViewById(R.id.fksj_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // The intent that started this screen is handed back as the result data.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //初始化隐藏
        ckplTv.setVisibility(View.GONE);
        lxkfTv.setVisibility(View.GONE);
        sbthTv.setVisibility(View.GONE);
        ckwlTv.setVisibility(View.GONE);
        qxddTv.setVisibility(View.GONE);
        qzfTv.setVisibility(View.GONE);
        qplLl.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);

        // Flag 1 makes onSuccessGet pass the response to showData.
        MyWzDetailsGetBean bean = new MyWzDetailsGetBean();
        bean.setOrder_id(orderid);
        ScyRequest.getProgramme(MyZlDetailsNewActivity.this, urlGetDetails, bean, MyZlDetailsNewActivity.this, 1);
    }


    @Override
    public void onSuccessGet(String result, int flag) {
        // The flags are the ones this class passes to ScyRequest.getProgramme: 1 for the detail
        // request, 2 for the cancel request.
        switch (flag) {
            case 1:
                showData(result);
                break;
            case 2:
                Toast.makeText(MyZlDetailsNewActivity.this, "订单已取消", Toast.LENGTH_SHORT).show();
                //重新刷新列表
                MyOrderWzActivity activity1 = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
                if (activity1 != null) {
                    activity1.onRefresh("");
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int flag, String errMsg) {
    }

    @Override
    public void onSuccessPost(String result, int flag) {
        // The only POST made here is the payment request from showPay's dialog, so every result is
        // read as payment data.
        try {
            Gson gson = new Gson();
            AlipayVaccineBean alipayVaccineBean = gson.fromJson(result, new TypeToken<AlipayVaccineBean>() {
            }.getType());
            // A marker is stored under the "flag" key before payment is launched, so code that
            // later reads that key can tell this screen started it.
            SharedPreferenceHelper.saveString(MyZlDetailsNewActivity.this, "flag", "my_zl_details_activity_call_pay_new_flag");
            // onSuccessPayBack refetches with this value, so it follows the order id the server
            // returned for the payment.
            orderid = alipayVaccineBean.getOrder_id();
            Miscs.log("Http Get completeUrl:", orderid + "", 4);
            // payType still holds the dialog's choice: 1 launches Alipay from the top activity, 0
            // launches WeChat, and -1 launches nothing.
            if (payType == 1) {
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), alipayVaccineBean.getAlipay());
            } else if (payType == 0) {
                wxpay(alipayVaccineBean.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1111 is the request code of the comment screen; a returned "aaaaa" extra equal
                // to "hello" reloads the details so the new status shows.
                case 1111:

                    if (data != null) {
                        String pass = data.getStringExtra("aaaaa");
                        if (pass.equals("hello")) {
                            MyWzDetailsGetBean bean = new MyWzDetailsGetBean();
                            bean.setOrder_id(orderid);
                            ScyRequest.getProgramme(MyZlDetailsNewActivity.this, urlGetDetails, bean, MyZlDetailsNewActivity.this, 1);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * -1 means nothing chosen, 0 WeChat, 1 Alipay. The server gets its own codes (WeChat is sent
     * as pay_type 2, Alipay as 1), and this field is read again only when the payment response
     * arrives.
     */
    int payType = -1;

    private void showPay() {
        // Reset on each opening so a choice from an earlier dialog is not reused without a new
        // tap.
        payType = -1;
        View inflate = View.inflate(MyZlDetailsNewActivity.this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(MyZlDetailsNewActivity.this, R.style.MeDialog);
        ImageView close = inflate.findViewById(R.id.close);
        LinearLayout wx_ll = inflate.findViewById(R.id.wx_ll);
        ImageView wx_img = inflate.findViewById(R.id.wx_img);
        LinearLayout zfb_ll = inflate.findViewById(R.id.zfb_ll);
        ImageView zfb_im = inflate.findViewById(R.id.zfb_im);
        TextView pay = inflate.findViewById(R.id.pay);

        //支付宝
        zfb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected icon on Alipay and unselected on WeChat, so only one option looks
                // chosen.
                payType = 1;
                zfb_im.setImageResource(R.mipmap.wx_zfb_s);
                wx_img.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        //微信
        wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfb_im.setImageResource(R.mipmap.wx_zfb_n);
                wx_img.setImageResource(R.mipmap.wx_zfb_s);
            }
        });
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认支付
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both payment cases post to the same endpoint with flag 1, and the dialog closes
                // first even when the needed app is missing and only a toast follows.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(MyZlDetailsNewActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        dialog.dismiss();
                        if (ScyUtil.isWeixinAvilible(MyZlDetailsNewActivity.this)) {
                            dialog.dismiss();
                            PayWzJxBean bean = new PayWzJxBean();
                            bean.setOrder_id(orderid);
                            bean.setPay_type(2);
                            ScyRequest.postProgramme(MyZlDetailsNewActivity.this, "api/golden_common/wei_pay", bean, MyZlDetailsNewActivity.this, 1);
                        } else {
                            ScyToast.showTextToas(MyZlDetailsNewActivity.this, "请安装微信APP");
                        }
                        break;
                    case 1:
                        dialog.dismiss();
                        if (ScyUtil.isAliPayInstalled(MyZlDetailsNewActivity.this)) {
                            dialog.dismiss();
                            PayWzJxBean bean = new PayWzJxBean();
                            bean.setOrder_id(orderid);
                            bean.setPay_type(1);
                            ScyRequest.postProgramme(MyZlDetailsNewActivity.this, "api/golden_common/wei_pay", bean, MyZlDetailsNewActivity.this, 1);
                        } else {
                            ScyToast.showTextToas(MyZlDetailsNewActivity.this, "请安装支付宝APP");
                        }
                        break;
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog sits at the bottom of the screen, full width and only as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获取屏幕宽、高
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView(); // 获得dialog的View
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // A transparent window background leaves the corners and margins to the inflated layout.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The size attributes are applied before the content is set and the dialog is shown.
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {

    }

    public void wxpay(AlipayVaccineBean.WxpayBean bean) {
        // Checks the WeChat app again, using the registered API this time, before building the
        // request.
        if (api.isWXAppInstalled()) {
            // Prepay id, nonce, timestamp and sign come from the server response. packageValue is
            // the fixed "Sign=WXPay" the WeChat SDK expects for app payment.
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WX_PARTNER_ID";
            req.prepayId = bean.getPrepayid();//xxx为预支付id
            req.packageValue = "Sign=WXPay";
            req.nonceStr = bean.getNoncestr();//xxx为后台返回的nonceStr
            req.timeStamp = bean.getTimestamp();//xxx为后台返回的timeStamp
            req.sign = bean.getSign();//xxx为后台返回的sign
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(MyZlDetailsNewActivity.this, "请安装微信APP");
        }
    }


    /**
     * Reloads the details after a payment result, using the orderid set by onSuccessPost, and goes
     * through showData like the first load.
     */
    public void onSuccessPayBack() {
        MyWzDetailsGetBean bean = new MyWzDetailsGetBean();
        bean.setOrder_id(orderid);
        ScyRequest.getProgramme(MyZlDetailsNewActivity.this, urlGetDetails, bean, MyZlDetailsNewActivity.this, 1);
    }

    /**
     * Runs on each detail response, so click handlers are set again each time and replace the
     * earlier ones; the parsed bean is final so the comment handler can read it later.
     */
    private void showData(String result) {
        Gson gson = new Gson();
        final MyWzDetailsResult bean = gson.fromJson(result, new TypeToken<MyWzDetailsResult>() {
        }.getType());
        //查看评论
        ckplTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MyZlDetailsNewActivity.this, "查看评论", Toast.LENGTH_SHORT).show();
            }
        });
        //联系客服
        lxkfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyZlDetailsNewActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });

        //申请退货
        sbthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyZlDetailsNewActivity.this, MySbthActivity.class);
                intent.putExtra("order_id", orderid + "");
                startActivity(intent);
            }
        });

        //查看物流
        ckwlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyZlDetailsNewActivity.this, MyCkwlActivity.class);
                intent.putExtra("order_id", orderid + "");
                startActivity(intent);
            }
        });

        //取消订单
        qxddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelBean bean = new OrderCancelBean();
                bean.setOrder_id(orderid);
                // Flag 2 sends the result to onSuccessGet's cancel branch, which refreshes the
                // order list and closes this screen.
                ScyRequest.getProgramme(MyZlDetailsNewActivity.this, "api/golden_common/order_cancel", bean, MyZlDetailsNewActivity.this, 2);
            }
        });

        //去支付
        qzfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付方式选择dialog
                showPay();
            }
        });

        //评论
        qplLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyZlDetailsNewActivity.this, WzCommentActivity.class);
                intent.putExtra("order_id", orderid + "");
                // The image address is pic_url followed by the order's img, e.g. "p/" and "a.png"
                // give "p/a.png", the same address the header image loads.
                intent.putExtra("img", bean.getPic_url() + bean.getOrder_list().getImg());
                intent.putExtra("title", bean.getOrder_list().getName());
                intent.putExtra("details", bean.getOrder_list().getDepict());
                // The result comes back to onActivityResult under code 1111.
                startActivityForResult(intent, 1111);
            }
        });

        //1待支付  2待使用  3待评价 4已关闭 5已完成
        switch (bean.getOrder_list().getOrder_status()) {
            case 1:
                //1待支付
                typePay.setText("待支付");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dzf_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.GONE);
                ckwlTv.setVisibility(View.GONE);

                qxddTv.setVisibility(View.VISIBLE);
                qzfTv.setVisibility(View.VISIBLE);
                sbthTv.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            case 2:
                //2待使用
                typePay.setText("待使用");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dsy_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckwlTv.setVisibility(View.VISIBLE);

                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                sbthTv.setVisibility(View.VISIBLE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            case 3:
                //3待评价
                typePay.setText("待评价");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dpl_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckwlTv.setVisibility(View.GONE);

                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                sbthTv.setVisibility(View.GONE);
                qplLl.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.GONE);
                break;
            case 4:
                typePay.setText("已关闭");
                // A closed order gets grey text and no status icon, while the other statuses use
                // the pink colour and an icon.
                typePay.setTextColor(Color.parseColor("#888888"));
                typeImg.setVisibility(View.GONE);
                //分别控制显示范围
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckwlTv.setVisibility(View.GONE);

                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                sbthTv.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            case 5:
                //5已完成
                typePay.setText("已完成");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.ywc_gms_icon);
                typeImg.setVisibility(View.VISIBLE);
                //分别控制显示范围
                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckwlTv.setVisibility(View.VISIBLE);

                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                sbthTv.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
        }

        // Same pic_url plus img address as passed to the comment screen.
        Glide.with(MyZlDetailsNewActivity.this).load((bean.getPic_url() + bean.getOrder_list().getImg())).into(img);
        title.setText(bean.getOrder_list().getName());
        // Amounts are shown as sent, with a "¥" in front and no number formatting.
        price.setText("¥" + bean.getOrder_list().getOrder_money());
        jsTv.setText(bean.getOrder_list().getDepict());

        fwzeTv.setText("¥" + bean.getOrder_list().getOrder_money());
        yhTv.setText("¥" + bean.getOrder_list().getCheap_money());
        yfzeTv.setText("¥" + bean.getOrder_list().getPay_money());

        ddbhTv.setText(bean.getOrder_list().getOrder_no());
        jyhTv.setText(bean.getOrder_list().getAlipay_wx_sn());
        // Only the part before the first space is shown: a date, a space and a time shows just the
        // date. The length check skips strings made only of spaces, whose split gives an empty
        // array.
        if (bean.getOrder_list().getAddtime().split(" ").length > 0) {
            jysjTv.setText(bean.getOrder_list().getAddtime().split(" ")[0]);
        }
        fksjTv.setText(bean.getOrder_list().getPay_time());

        // The transaction number row is shown only when the value is neither null nor empty; its
        // text was set just above in any case.
        if (bean.getOrder_list().getAlipay_wx_sn() != null && !bean.getOrder_list().getAlipay_wx_sn().equals("")) {
            jyhLl.setVisibility(View.VISIBLE);
        } else {
            jyhLl.setVisibility(View.GONE);
        }

        // Same rule for the payment time row, so unpaid orders with no pay time hide it.
        if (bean.getOrder_list().getPay_time() != null && !bean.getOrder_list().getPay_time().equals("")) {
            fksjLl.setVisibility(View.VISIBLE);
        } else {
            fksjLl.setVisibility(View.GONE);
        }


    }
}
