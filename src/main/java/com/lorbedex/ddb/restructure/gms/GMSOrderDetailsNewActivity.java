/*
 * Shows one order's details: it reads the order id from the launching intent, asks the presenter
 * for the order, and when the presenter calls back onSuccess, fills the price, number and time
 * fields and shows only the action buttons that fit the order's status. Those buttons open
 * comment, customer service, report and info-form screens, or a bottom dialog for choosing WeChat
 * or Alipay. The chosen channel is kept in payType, and the presenter's pay reply arrives in
 * onSuccessPay, which reads payType to start the matching SDK. Screens opened with request code
 * 1111 report back through onActivityResult, which reloads the order and refreshes the order list.
 */
package com.lorbedex.ddb.restructure.gms;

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
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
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

/**
 * 订单详情
 */
public class GMSOrderDetailsNewActivity extends BaseActivity implements GMSOrderDetailsNewSync {
    /**
     * View references bound in initView. The TextViews from ckplTv to tipTv are action buttons or
     * hints whose visibility is set per order status in onSuccess.
     */
    private TextView titleCenterTv, typePay;
    private LinearLayout titleLeftBtn;
    private ImageView typeImg;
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
     * Rows that hold the transaction number and payment time. Each one is hidden when its value is
     * null or empty.
     */
    private LinearLayout jyhLl;
    private LinearLayout fksjLl;
    /**
     * Created in dealLogicAfterInitView, so it is null until then. It runs both the detail request
     * and the pay request.
     */
    private GMSOrderDetailsNewPresenter presenter;
    /**
     * id comes from the "order_id" extra and is sent to every screen and request here. orderid is
     * filled from the pay reply. Both start as "" so string concatenation never yields "null".
     */
    private String id = "", orderid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        // The WeChat API object is created and registered with the same APP_ID that wxpay later
        // puts into PayReq.appId, so the two must stay equal.
        setContentView(R.layout.activity_g_m_s_order_details_new);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // id must be read here, before dealLogicAfterInitView passes it to presenter.getData. If
        // the extra is missing, id becomes null and "" + id in the intents below becomes the text
        // "null".
        id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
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
        jyhLl = (LinearLayout) findViewById(R.id.jyh_ll);
        fksjLl = (LinearLayout) findViewById(R.id.fksj_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            // Back returns RESULT_OK with the intent that started this screen, so a caller waiting
            // on a result sees a normal finish.
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The activity is passed as both context and GMSOrderDetailsNewSync callback, so replies
        // land in onSuccess, onFail and onSuccessPay.
        presenter = new GMSOrderDetailsNewPresenterImp(this, this);
        presenter.getData(id);
        // Every action button starts hidden. onSuccess later shows only those for the loaded
        // status, so nothing shows until a detail reply arrives, and nothing shows at all if it
        // fails.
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
    public void onSuccess(final GMSOrderDetailsNewBean obj) {
        // Listeners are bound again on each reply, for example after a reload from
        // onActivityResult. The anonymous classes capture this reply's obj, so image, name and
        // description sent to the comment screens match the latest data.
        ckplTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, SeeCommentActivity.class);
                intent.putExtra("order_id", "" + id);
                intent.putExtra("img", obj.getOrderXq().getImage());
                intent.putExtra("title", obj.getOrderXq().getName());
                intent.putExtra("details", obj.getOrderXq().getDescribe());
                startActivity(intent);
            }
        });
        lxkfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GMSOrderDetailsNewActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
        ckbgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, SeePresentationActivity.class);
                intent.putExtra("order_id", "" + id);
                startActivity(intent);
            }
        });
        // Cancel only shows a toast. It is also hidden in every status branch below.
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
        // Request code 1111 routes the form's result to onActivityResult, which reloads this
        // order.
        txzlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, AddGmsMessageActivityBackups.class);
                intent.putExtra("order_id", "" + id);
                startActivityForResult(intent, 1111);
            }
        });
        jczLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GMSOrderDetailsNewActivity.this, "检测中...", Toast.LENGTH_SHORT).show();
            }
        });
        // The write-comment screen also uses 1111, so a posted comment reloads the order in the
        // same way.
        qplLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GMSOrderDetailsNewActivity.this, GmsCommentActivity.class);
                intent.putExtra("order_id", "" + id);
                intent.putExtra("img", obj.getOrderXq().getImage());
                intent.putExtra("title", obj.getOrderXq().getName());
                intent.putExtra("details", obj.getOrderXq().getDescribe());
                startActivityForResult(intent, 1111);
            }
        });

        // Order status picks the label, icon and buttons: 0 pending payment, 1 pending use, 2
        // pending comment, 3 closed, 4 completed. Any other value matches no case and leaves the
        // previous visibility in place, which on the first reply means all buttons stay hidden.
        switch (obj.getOrderXq().getOrder_type()) {
            case 0:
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
                // Report state 0 means the info form is still due, so the fill-in button shows.
                // State 1 means it was submitted, so the in-progress button shows. Other values
                // leave both buttons as they were.
                switch (obj.getOrderXq().getReport()) {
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
            case 3:
                typePay.setText("已关闭");
                // Closed is the only status drawn in grey with no status icon.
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

        Glide.with(this).load(obj.getOrderXq().getImage()).into(img);
        title.setText(obj.getOrderXq().getName());
        // Unit price, service total and amount payable all show the same money value and the
        // discount is fixed at zero. For example, money "99.00" shows "¥99.00" three times next to
        // "¥0.00".
        price.setText("¥" + obj.getOrderXq().getMoney());
        jsTv.setText(obj.getOrderXq().getDescribe());

        fwzeTv.setText("¥" + obj.getOrderXq().getMoney());
        yhTv.setText("¥0.00");
        yfzeTv.setText("¥" + obj.getOrderXq().getMoney());
        ddbhTv.setText(obj.getOrderXq().getOrder_no());
        jyhTv.setText(obj.getOrderXq().getAlipay_wx_sn());
        jysjTv.setText(obj.getOrderXq().getAddtime());
        fksjTv.setText(obj.getOrderXq().getPay_time());
        // A null or empty transaction number hides its whole row rather than showing a blank
        // value. The payment-time check below works the same way.
        if (obj.getOrderXq().getAlipay_wx_sn() == null || obj.getOrderXq().getAlipay_wx_sn().equals("")) {
            jyhLl.setVisibility(View.GONE);
        } else {
            jyhLl.setVisibility(View.VISIBLE);
        }
        if (obj.getOrderXq().getPay_time() == null || obj.getOrderXq().getPay_time().equals("")) {
            fksjLl.setVisibility(View.GONE);
        } else {
            fksjLl.setVisibility(View.VISIBLE);
        }
    }

    private IWXAPI api;
    private final static String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * -1 means no choice yet, 0 WeChat, 1 Alipay. It is set by the dialog and read again when the
     * pay reply arrives, so it must not change between the two.
     */
    int payType = -1;//0微信，1支付宝

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSuccessPay(AlipayBean obj) {
        try {
            // The flag is stored before the SDK starts, so whatever reads "flag" after payment can
            // tell that this payment came from this order screen.
            SharedPreferenceHelper.saveString(this, "flag", "go_order_pay_gms_activity_pay_flag_order");
            orderid = obj.getOrder_id();
            if (payType == 1) {
                // Alipay runs on the app's top activity, taken from SoftApplication, and not on
                // this instance. The try block prints and swallows any exception, so a bad reply
                // fails without notice.
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), obj.getAlipay());
            } else if (payType == 0) {
                wxpay(obj.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPay() {
        // Reset on each open so a choice from an earlier dialog cannot carry over. Pay stays
        // blocked until a channel is tapped.
        payType = -1;
        View view = View.inflate(this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        LinearLayout wx_ll = (LinearLayout) view.findViewById(R.id.wx_ll);
        final ImageView wx_img = (ImageView) view.findViewById(R.id.wx_img);
        LinearLayout zfb_ll = (LinearLayout) view.findViewById(R.id.zfb_ll);
        final ImageView zfb_im = (ImageView) view.findViewById(R.id.zfb_im);
        TextView pay = (TextView) view.findViewById(R.id.pay);
        // Each row switches the selected and unselected icons between the two channels and records
        // the choice in payType.
        zfb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfb_im.setImageResource(R.mipmap.wx_zfb_s);
                wx_img.setImageResource(R.mipmap.wx_zfb_n);

            }
        });
        wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfb_im.setImageResource(R.mipmap.wx_zfb_n);
                wx_img.setImageResource(R.mipmap.wx_zfb_s);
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
                // The server channel code is not the same as payType: WeChat (payType 0) sends "2"
                // and Alipay (payType 1) sends "1". The dialog closes only when a request is
                // actually sent.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(GMSOrderDetailsNewActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        dialog.dismiss();
                        presenter.pay(id, "2");
                        break;
                    case 1:
                        dialog.dismiss();
                        presenter.pay(id, "1");
                        break;
                }
            }
        });
        // The dialog sits at the bottom of the screen, spans the full width, wraps its height and
        // has a transparent window background, so only the inflated layout's own drawing shows.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View v = window.getDecorView();
        v.getWindowVisibleDisplayFrame(rect);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 微信支付
     */
    public void wxpay(AlipayBean.WxpayBean wxpay) {
        // With no WeChat app installed, the request is not built and a toast asks the user to
        // install it.
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = wxpay.getPrepayid();
            // The prepay id, nonce, timestamp and signature come from the server reply.
            // packageValue is the fixed value the WeChat SDK expects for app payments, and the
            // signature must match these exact fields.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpay.getNoncestr();
            req.timeStamp = wxpay.getTimestamp();
            req.sign = wxpay.getSign();
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * 支付返回
     */
    public void onSuccessPayBack() {
        // Refreshes the order list if that screen is still open, then opens the info form for this
        // order and closes this screen.
        MyOrderWzActivity activity = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
        if(activity!=null){
            activity.onRefresh("");
        }
        Intent intent = new Intent(GMSOrderDetailsNewActivity.this, AddGmsMessageActivityBackups.class);
        intent.putExtra("order_id", "" + id);
        startActivityForResult(intent, 1111);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1111 that carries data is handled. Any other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                if (data != null) {
                    String from = data.getStringExtra("aaaaa");
                    // Only the marker value "hello" reloads this order and sets the stored flag
                    // that tells the order list to refresh. The open list is refreshed whenever
                    // data is present.
                    if (from.equals("hello")) {
                        presenter.getData(id);
                        SharedPreferenceHelper.saveBoolean(this, "my_order_new_activity_refresh", true);
                    }
                    MyOrderWzActivity activity = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
                    if(activity!=null){
                        activity.onRefresh("");
                    }
                }
            }
        }
    }

}
