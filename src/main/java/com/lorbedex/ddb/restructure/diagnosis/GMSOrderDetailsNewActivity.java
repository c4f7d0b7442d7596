/*
 * Shows one diagnosis service order and lets the user act on it according to its status. The order
 * id comes from the launching intent, dealLogicAfterInitView asks the presenter to load it, and
 * onSuccess fills the texts and picks which action buttons to show from order_type and report. The
 * pay button opens a bottom sheet that records the chosen method in payType, and the presenter's
 * onSuccessPay answer reads payType again to start Alipay or WeChat Pay. Child screens started
 * with request code 1111 cause a reload when they come back with the agreed marker extra.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.gms.AddGmsMessageActivityBackups;
import com.lorbedex.ddb.restructure.gms.GmsCommentActivity;
import com.lorbedex.ddb.restructure.gms.SeeCommentActivity;
import com.lorbedex.ddb.restructure.gms.SeePresentationActivity;
import com.lorbedex.ddb.restructure.gms.entity.GMSOrderDetailsNewBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderDetailsNewPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GMSOrderDetailsNewPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderDetailsNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class GMSOrderDetailsNewActivity extends BaseActivity implements GMSOrderDetailsNewSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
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
    private TextView txzlTv;
    private TextView jczLl;
    private TextView qplLl;
    private TextView tipTv;
    /**
     * Order id read from the launching intent's order_id extra, reused for every load, payment
     * request and child screen.
     */
    private String id = "";
    private TextView typePay;
    private ImageView typeImg;

    private GMSOrderDetailsNewPresenter presenter;
    /**
     * WeChat app id used both to register the API and as appId in each payment request, so the two
     * must stay the same value.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private String orderid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_g_m_s_order_wz);
        // The WeChat API is created and registered while the layout is set, before any view logic
        // runs, so api is ready by the time the payment dialog can be opened.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Runs before dealLogicAfterInitView, so id is already set when the first getData call is
        // made.
        id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        typePay = (TextView) findViewById(R.id.type_pay);
        typeImg = (ImageView) findViewById(R.id.type_img);
        img = (RoundedImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        jsTv = (TextView) findViewById(R.id.js_tv);
        fwzeTv = (TextView) findViewById(R.id.fwze_tv);
        yhTv = (TextView) findViewById(R.id.yh_tv);
        yfzeTv = (TextView) findViewById(R.id.yfze_tv);
        ddbhTv = (TextView) findViewById(R.id.ddbh_tv);
        jyhTv = (TextView) findViewById(R.id.jyh_tv);
        jysjTv = (TextView) findViewById(R.id.jysj_tv);
        fksjTv = (TextView) findViewById(R.id.fksj_tv);
        ckplTv = (TextView) findViewById(R.id.ckpl_tv);
        lxkfTv = (TextView) findViewById(R.id.lxkf_tv);
        ckbgTv = (TextView) findViewById(R.id.ckbg_tv);
        qxddTv = (TextView) findViewById(R.id.qxdd_tv);
        qzfTv = (TextView) findViewById(R.id.qzf_tv);
        txzlTv = (TextView) findViewById(R.id.txzl_tv);
        jczLl = (TextView) findViewById(R.id.jcz_ll);
        qplLl = (TextView) findViewById(R.id.qpl_ll);
        tipTv = (TextView) findViewById(R.id.tip_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");
        // Back returns RESULT_OK with the launching intent unchanged, then finishes.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = GMSOrderDetailsNewActivity.this.getIntent();
                GMSOrderDetailsNewActivity.this.setResult(RESULT_OK, intent);
                GMSOrderDetailsNewActivity.this.finish();
            }
        });

        // The presenter gets this activity as both context and callback; getData answers through
        // onSuccess or onFail.
        presenter = new GMSOrderDetailsNewPresenterImp(this, this);
        presenter.getData(id);

        // Every action and the tip start hidden because their click listeners are only attached in
        // onSuccess, so nothing is tappable before an order has loaded.
        ckplTv.setVisibility(View.GONE);
        lxkfTv.setVisibility(View.GONE);
        ckbgTv.setVisibility(View.GONE);
        qxddTv.setVisibility(View.GONE);
        qzfTv.setVisibility(View.GONE);
        txzlTv.setVisibility(View.GONE);
        jczLl.setVisibility(View.GONE);
        qplLl.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(final GMSOrderDetailsNewBean result) {
        // Listeners are attached again on each successful load and capture that load's result, so
        // after a reload they use the fresh image, name and description.
        ckplTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, SeeCommentActivity.class);
                intent.putExtra("order_id", id + "");
                intent.putExtra("img", result.getOrderXq().getImage());
                intent.putExtra("title",result.getOrderXq().getName());
                intent.putExtra("details",result.getOrderXq().getDescribe());
                startActivity(intent);
            }
        });

        lxkfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GMSOrderDetailsNewActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "4");
                GMSOrderDetailsNewActivity.this.startActivity(intent);
            }
        });

        ckbgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, SeePresentationActivity.class);
                intent.putExtra("order_id", id + "");
                startActivity(intent);
            }
        });

        qxddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GMSOrderDetailsNewActivity.this, "取消订单", Toast.LENGTH_SHORT).show();
            }
        });

        qzfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });

        txzlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, AddGmsMessageActivityBackups.class);
                intent.putExtra("order_id", id + "");
                // Request code 1111 is shared with the comment screen, and onActivityResult
                // reloads the order after either one returns.
                startActivityForResult(intent, 1111);
            }
        });

        jczLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GMSOrderDetailsNewActivity.this, "检测中...", Toast.LENGTH_SHORT).show();
            }
        });

        qplLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, GmsCommentActivity.class);
                intent.putExtra("order_id", id + "");
                intent.putExtra("img", result.getOrderXq().getImage());
                intent.putExtra("title",result.getOrderXq().getName());
                intent.putExtra("details",result.getOrderXq().getDescribe());
                startActivityForResult(intent, 1111);
            }
        });

        /**
         * "order_type":订单类型 0 未支付  1已支付未使用 2已支付待评价 3已关闭 4已完成
         * "report":是否上传资料 0未上传 1已上传
         */
        switch (result.getOrderXq().getOrder_type()) {
            // Status 0 (unpaid) shows only the pay button. An order_type outside 0 to 4 matches no
            // case and leaves the buttons as they were, hidden on the first load or as the
            // previous load set them.
            case 0://待支付
                typePay.setText("待支付");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dzf_gms_icon);
                typeImg.setVisibility(View.VISIBLE);

                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.GONE);
                ckbgTv.setVisibility(View.GONE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.VISIBLE);
                txzlTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            // Status 1 (paid, not used) always shows contact and the tip; the report value then
            // chooses between the fill-in button and the in-progress button and sets the matching
            // tip text.
            case 1:
                typePay.setText("待使用");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dsy_gms_icon);
                typeImg.setVisibility(View.VISIBLE);

                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.GONE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                tipTv.setVisibility(View.VISIBLE);
                // A report value other than 0 or 1 leaves txzlTv and jczLl as they were and keeps
                // the previous tip text, which is empty on the first load.
                switch (result.getOrderXq().getReport())//report":是否上传资料 0未上传 1已上传
                {
                    case 0:
                        txzlTv.setVisibility(View.VISIBLE);
                        jczLl.setVisibility(View.GONE);
                        tipTv.setText("请您尽快填写资料、上传视频以便安排专家进行评估！");
                        break;
                    case 1:
                        txzlTv.setVisibility(View.GONE);
                        jczLl.setVisibility(View.VISIBLE);
                        tipTv.setText("您上传的资料已安排专家医师进行评估，评估报告将在一周内上传至订单详情，请注意查收！");
                        break;
                }
                qplLl.setVisibility(View.GONE);
                break;
            // Status 2 (awaiting review) shows contact, view report and write comment.
            case 2:
                typePay.setText("待评价");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.dpl_gms_icon);
                typeImg.setVisibility(View.VISIBLE);

                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.VISIBLE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                txzlTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.GONE);
                break;
            // Status 3 (closed) uses grey status text, hides the icon and keeps only contact.
            case 3:
                typePay.setText("已关闭");
                typePay.setTextColor(Color.parseColor("#888888"));
                typeImg.setVisibility(View.GONE);

                ckplTv.setVisibility(View.GONE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.GONE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                txzlTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
            // Status 4 (finished) shows view comments, contact and view report.
            case 4:
                typePay.setText("已完成");
                typePay.setTextColor(Color.parseColor("#EE7B86"));
                typeImg.setImageResource(R.mipmap.ywc_gms_icon);
                typeImg.setVisibility(View.VISIBLE);

                ckplTv.setVisibility(View.VISIBLE);
                lxkfTv.setVisibility(View.VISIBLE);
                ckbgTv.setVisibility(View.VISIBLE);
                qxddTv.setVisibility(View.GONE);
                qzfTv.setVisibility(View.GONE);
                txzlTv.setVisibility(View.GONE);
                jczLl.setVisibility(View.GONE);
                qplLl.setVisibility(View.GONE);
                tipTv.setVisibility(View.GONE);
                break;
        }

        // Price, service total and amount payable all print the raw money value with a ¥ prefix,
        // and the discount is fixed at ¥0.00; money 99.00 shows ¥99.00 in all three.
        Glide.with(this).load(result.getOrderXq().getImage()).into(img);
        title.setText(result.getOrderXq().getName());
        price.setText("¥" + result.getOrderXq().getMoney());
        jsTv.setText(result.getOrderXq().getDescribe());
        fwzeTv.setText("¥" + result.getOrderXq().getMoney());
        yhTv.setText("¥0.00");
        yfzeTv.setText("¥" + result.getOrderXq().getMoney());
        ddbhTv.setText(result.getOrderXq().getOrder_no());
        jyhTv.setText(result.getOrderXq().getAlipay_wx_sn());
        jysjTv.setText(result.getOrderXq().getAddtime());
        fksjTv.setText(result.getOrderXq().getPay_time());
    }

    @Override
    public void onSuccessPay(AlipayBean result) {
        try {
            SharedPreferenceHelper.saveString(this, "flag", "go_order_pay_gms_activity_pay_flag_order");
            orderid = result.getOrder_id();
            // payType still holds the choice made in the dialog, because this callback answers the
            // presenter.pay call made from it: 1 launches Alipay, 0 launches WeChat Pay, and any
            // other value starts nothing.
            if (payType == 1)//支付宝支付
            {
                // Alipay is launched from the application's top activity rather than from this
                // activity directly.
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.getAlipay());
            } else if (payType == 0)//微信支付
            {
                wxpay(result.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String data) {

    }


    /**
     * Payment method chosen in the current dialog: -1 none, 0 WeChat, 1 Alipay. It is shared
     * between showPay's buttons and onSuccessPay.
     */
    int payType = -1;

    private void showPay() {
        // Reset on each opening so a choice from an earlier dialog cannot be paid without choosing
        // again.
        payType = -1;
        View ddd = View.inflate(this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) ddd.findViewById(R.id.close);
        LinearLayout wxLl = (LinearLayout) ddd.findViewById(R.id.wx_ll);
        final ImageView wxImg = (ImageView) ddd.findViewById(R.id.wx_img);
        LinearLayout zfbLl = (LinearLayout) ddd.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = (ImageView) ddd.findViewById(R.id.zfb_im);
        TextView pay = (TextView) ddd.findViewById(R.id.pay);

        // Each option sets its own icon to selected and the other one to unselected, so exactly
        // one appears chosen after any tap.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code sent to the server differs from payType: WeChat (0) is sent as "2" and
                // Alipay (1) as "1". The dialog stays open and shows a toast when nothing is
                // chosen.
                switch (payType) {
                    case -1://都没选
                        ScyToast.showTextToas(GMSOrderDetailsNewActivity.this, "请选择支付方式！");
                        break;
                    case 0://微信支付
                        dialog.dismiss();
                        presenter.pay(id, 2 + "");
                        break;
                    case 1://支付宝支付
                        dialog.dismiss();
                        presenter.pay(id, 1 + "");
                        break;
                }
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Docks the sheet to the bottom at full screen width with its content height and a
        // transparent window background, so only the inflated layout is drawn.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        // Back or a tap outside dismisses without paying; payType keeps its value until the next
        // showPay.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(ddd);
        dialog.show();
    }

    public void wxpay(AlipayBean.WxpayBean result) {
        //判断是否已安装微信app
        if (api.isWXAppInstalled()) {
            // Built only when WeChat is installed, otherwise a toast is shown and no request is
            // sent. partnerId and packageValue are fixed, and prepay id, nonce, timestamp and sign
            // come from the server's answer.
            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";//商户号
            request.prepayId = result.getPrepayid();//预支付交易会话ID
            request.packageValue = "Sign=WXPay";
            request.nonceStr = result.getNoncestr();//随机字符串
            request.timeStamp = result.getTimestamp();//时间戳
            request.sign = result.getSign();//签名
            api.sendReq(request);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * Reloads the order so onSuccess redraws status and buttons, for example moving from unpaid to
     * awaiting use.
     */
    public void onSuccessPayBack() {
        presenter.getData(id);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1111 is handled, and the child screen must put extra
        // aaaaa equal to "hello" before a reload happens.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1111://填写资料或评论返回
                        if (data != null) {
                            if (data.getStringExtra("aaaaa").equals("hello")) {
                                //刷新订单详情
                                presenter.getData(id);
                                // Also stores my_order_new_activity_refresh as true in shared
                                // preferences, where another screen can read it.
                                SharedPreferenceHelper.saveBoolean(GMSOrderDetailsNewActivity.this, "my_order_new_activity_refresh", true);
                            }
                        }
                        break;
                }
                break;
        }
    }
}
