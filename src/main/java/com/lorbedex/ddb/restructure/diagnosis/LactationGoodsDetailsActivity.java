/*
 * Shows one order's details, fetched from the server by the "order_id" extra, and offers the
 * actions allowed for its status: pay, cancel, open a review, open a comment page or contact
 * support. Requests go through ScyRequest with this activity as the UnifiedSync callback, and the
 * action code picks the handler: GET action 1 renders the details, GET action 2 confirms a cancel,
 * and a POST starts a payment. Payment is two steps: showPay records the chosen method in payType
 * and posts the order, then onSuccessPost reads that same payType to hand the server's signed data
 * to Alipay or WeChat. The orderid field is shared by every request and listener, and a successful
 * payment response overwrites it.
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

public class LactationGoodsDetailsActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;//中间显示
    private TextView typePay;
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
    /**
     * Action views; showData makes some of them visible depending on the order status.
     */
    private TextView ckbgTv; private  TextView qxddTv;private TextView qzfTv;
    private TextView jczLl;
    private TextView qplLl;
    private TextView tipTv;
    /**
     * Row containers, shown only when the matching server field (Alipay_wx_sn or pay_time) is
     * non-empty.
     */
    private LinearLayout jyhLl;
    private LinearLayout fksjLl;

    /**
     * Set from the launching intent and replaced by the server's order id after a payment request;
     * a missing extra leaves it null.
     */
    private String orderid = "";
    private String urlGetDetails = "api/golden_common/order_detail";


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_lactation_goods_details);
        // The WeChat API handle is created and registered here, so wxpay depends on this hook
        // having run before a payment response arrives.
        api = WXAPIFactory.createWXAPI(this,APP_ID,true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null then flows into
        // every request bean and into the ""+orderid extras.
        orderid = intent.getStringExtra("order_id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        //获取标题栏的左边按钮
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        //获取中间的TextView
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // Adjusts the custom title bar against the status bar via the shared utility.
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        typePay = (TextView)findViewById(R.id.type_pay);
        typeImg = (ImageView)findViewById(R.id.type_img);
        img = (RoundedImageView)findViewById(R.id.img);
        title = (TextView)findViewById(R.id.title);
        price = (TextView)findViewById(R.id.price);
        jsTv = (TextView)findViewById(R.id.js_tv);

        fwzeTv = (TextView)findViewById(R.id.fwze_tv);
        yhTv = (TextView)findViewById(R.id.yh_tv);
        yfzeTv = (TextView)findViewById(R.id.yfze_tv);

        ddbhTv = (TextView)findViewById(R.id.ddbh_tv);
        jyhTv = (TextView)findViewById(R.id.jyh_tv);
        jysjTv = (TextView)findViewById(R.id.jysj_tv);
        fksjTv = (TextView)findViewById(R.id.fksj_tv);
        ckplTv = (TextView)findViewById(R.id.ckpl_tv);
        lxkfTv = (TextView)findViewById(R.id.lxkf_tv);
        ckbgTv = (TextView)findViewById(R.id.ckbg_tv);
        qxddTv = (TextView)findViewById(R.id.qxdd_tv);
        qzfTv = (TextView)findViewById(R.id.qzf_tv);
        jczLl = (TextView) findViewById(R.id.jcz_ll);
        qplLl = (TextView) findViewById(R.id.qpl_ll);
        tipTv = (TextView) findViewById(R.id.tip_tv);

        jyhLl = (LinearLayout) findViewById(R.id.jyh_ll);
        fksjLl = (LinearLayout) findViewById(R.id.fksj_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        //设置标题
        titleCenterTv.setText("订单详情");
        //设置左边按钮的监听事件
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = LactationGoodsDetailsActivity.this.getIntent();
                // Hands the launching intent back with RESULT_OK, so the caller sees a normal
                // close even without any change.
                LactationGoodsDetailsActivity.this.setResult(RESULT_OK, intent);
                LactationGoodsDetailsActivity.this.finish();
            }
        });

        // Every action view starts hidden until the details response arrives; a status that
        // showData doesn't handle leaves them this way.
        ckplTv.setVisibility(View.GONE);
        lxkfTv.setVisibility(View.GONE);
        ckbgTv.setVisibility(View.GONE);
        qxddTv.setVisibility(View.GONE);
        qzfTv.setVisibility(View.GONE);
        jczLl.setVisibility(View.GONE);
        qplLl.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);

        MyWzDetailsGetBean bean = new MyWzDetailsGetBean() ;
        bean.setOrder_id(orderid); ;
        // Action 1 routes the reply to showData through onSuccessGet.
        ScyRequest.getProgramme(this, urlGetDetails,bean, this, 1);
    }

    @Override
    public void onClickEvent(View v) {

    }

    // action 1: 订单详情   2: 取消订单
    @Override
    public void onSuccessGet(String response, int action) {
        // Action codes here must match the last argument of each getProgramme call: 1 for the
        // details request, 2 for the cancel request.
        if (action == 1){
            showData(response);

        }else if (action == 2){
            Toast.makeText(this,"订单已取消",Toast.LENGTH_SHORT).show();
            // Refreshes the order list only if that screen is currently tracked as active;
            // otherwise the cancel still ends here with finish().
            MyOrderWzActivity activity = (MyOrderWzActivity)SoftApplication.getActiveActivity(MyOrderWzActivity.class);
            if (null != activity) {
                activity.onRefresh("");
            }
            finish();
        }
    }

    @Override
    public void onSuccessPost(String response, int action) {
        // Any exception, for example malformed JSON or a null parsed bean, is only printed, so no
        // payment starts and the user sees nothing.
        try {
            AlipayVaccineBean result = (AlipayVaccineBean) new Gson().fromJson(response, new TypeToken<AlipayVaccineBean>() {
            }.getType());
            // The marker is written only after parsing succeeds and before the payment SDK is
            // called.
            SharedPreferenceHelper.saveString(this, "flag", "my_wz_details_activity_call_pay_new_flag");
            // From here on, cancel, reload and onSuccessPayBack use the id returned by the server,
            // not the one from the intent.
            orderid = result.getOrder_id();
            Miscs.log("Http Get completeUrl:", "" + orderid, 4);

//          0 微信    1 支付宝
            if (payType == 1) {
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(),result.getAlipay());
            } else if (payType == 0){
                wxpay(result.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int errorType, String status) {

    }

    /**
     * Payment method chosen in the dialog: -1 none, 0 the WeChat branch, 1 the Alipay branch;
     * shared between showPay and onSuccessPost.
     */
    int payType = -1;
    private void showPay() {
        // Reset on every opening so a choice from an earlier dialog can't carry over.
        payType = -1;
        View contentView = View.inflate(this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);

        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        LinearLayout wx_ll = (LinearLayout) contentView.findViewById(R.id.wx_ll);
        final ImageView wx_img = (ImageView) contentView.findViewById(R.id.wx_img);
        LinearLayout zfb_ll = (LinearLayout) contentView.findViewById(R.id.zfb_ll);
        final ImageView zfb_im = (ImageView) contentView.findViewById(R.id.zfb_im);
        TextView pay = (TextView) contentView.findViewById(R.id.pay);

        // Selecting a row sets payType and swaps the two check icons: the chosen one gets xz_s and
        // the other xz_w.
        zfb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfb_im.setImageResource(R.mipmap.xz_s);
                wx_img.setImageResource(R.mipmap.xz_w);
            }
        });
        wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfb_im.setImageResource(R.mipmap.xz_w);
                wx_img.setImageResource(R.mipmap.xz_s);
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
//       0 微信    1 支付宝
                if (payType == -1){
                    ScyToast.showTextToas(LactationGoodsDetailsActivity.this,"请选择支付方式！");
                }else if (payType == 0){
                    dialog.dismiss();
                    if(ScyUtil.isWeixinAvilible(LactationGoodsDetailsActivity.this)){
                        dialog.dismiss();
                        PayWzJxBean bean = new PayWzJxBean();
                        bean.setOrder_id(orderid);
                        // Choice 0 is sent as pay_type 2 and choice 1 as pay_type 1; both go to
                        // the same endpoint, and the local payType decides the SDK in
                        // onSuccessPost.
                        bean.setPay_type(2);
                        ScyRequest.postProgramme(LactationGoodsDetailsActivity.this, "api/golden_common/wei_pay",
                                bean, LactationGoodsDetailsActivity.this,1);
                    }else {
                        ScyToast.showTextToas(LactationGoodsDetailsActivity.this,
                                "请安装微信APP");
                    }

                }else if (payType == 1){
                    dialog.dismiss();
                    if(ScyUtil.isWeixinAvilible(LactationGoodsDetailsActivity.this)){
                        dialog.dismiss();
                        PayWzJxBean bean = new PayWzJxBean();
                        bean.setOrder_id(orderid);
                        bean.setPay_type(1);
                        ScyRequest.postProgramme(LactationGoodsDetailsActivity.this, "api/golden_common/wei_pay",
                                bean, LactationGoodsDetailsActivity.this,1);
                    }else {
                        ScyToast.showTextToas(LactationGoodsDetailsActivity.this,
                                "请安装微信APP");
                    }
                }
            }
        });
        // The dialog is pinned to the bottom, stretched to full width with content height, and
        // given a transparent window background so the layout draws its own shape.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect); //调用这个方法时，要尽量保证视图已经初始化。
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);//去背景
        // Attributes are applied before setContentView and show, so the width and height changes
        // take effect when the dialog appears.
        window.setAttributes(wlp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Builds a WeChat PayReq from the server-signed prepay id, nonce, timestamp and sign;
     * packageValue is the fixed "Sign=WXPay" string the SDK expects.
     */
    public void wxpay(AlipayVaccineBean.WxpayBean bean){
        // Checked again here because the response may arrive after the dialog's own install check.
        if(api.isWXAppInstalled()){//判断是否安装微信

            PayReq request = new PayReq();
            request.appId   = APP_ID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId=bean.getPrepayid();
            request.packageValue="Sign=WXPay";
            request.nonceStr= bean.getNoncestr();
            request.timeStamp= bean.getTimestamp();
            request.sign= bean.getSign();
            api.sendReq(request);
        }else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    private void showData(String response) {
        // Declared final so the comment-page listener can read its picture and name fields when
        // clicked.
        final MyWzDetailsResult result = (MyWzDetailsResult) new Gson().fromJson(response, new TypeToken<MyWzDetailsResult>() {
        }.getType());
        // Listeners are set again on every reload; each call replaces the previous listener on
        // that view, so clicks don't stack.
        ckplTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LactationGoodsDetailsActivity.this,"查看评论",Toast.LENGTH_SHORT).show();
            }
        });
        lxkfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LactationGoodsDetailsActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
        ckbgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Concatenation turns a null orderid into the text "null" instead of failing.
                intent.putExtra("order_id",""+orderid);
                intent.setClass(LactationGoodsDetailsActivity.this,MyZxResultActivity.class);
                startActivity(intent);
                // The details screen closes after opening the review page, so returning from there
                // doesn't land back here.
                finish();
            }
        });
        qxddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelBean bean = new OrderCancelBean() ;
                bean.setOrder_id(orderid); ;
                // Action 2 makes onSuccessGet show the cancelled toast, refresh the list and
                // finish.
                ScyRequest.getProgramme(LactationGoodsDetailsActivity.this, "api/golden_common/order_cancel",bean,
                        LactationGoodsDetailsActivity.this, 2);
            }
        });
        qzfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });
        jczLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("order_id",""+orderid);
                intent.setClass(LactationGoodsDetailsActivity.this,InputSymptomActivity.class);
                startActivity(intent);
                finish();
            }
        });
        qplLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LactationGoodsDetailsActivity.this,LactationCommentActivity.class);
                intent.putExtra("order_id","" + orderid);
                // Picture URL is the base pic_url followed by the item's img, e.g. "base/" +
                // "x.png" gives "base/x.png", the same path loaded into the header image below.
                intent.putExtra("img", result.getPic_url() + result.getOrder_list().getImg());
                intent.putExtra("title", result.getOrder_list().getName());
                intent.putExtra("details", result.getOrder_list().getDepict());
                // Request code 1111 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 1111);
            }
        });

        // Each case sets every action view explicitly, so a status change on reload never leaves a
        // stale button; case 4 also hides typeImg and greys the label.
        switch (result.getOrder_list().getOrder_status()){
            case 1://待支付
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
            case 2://待使用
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
                // Within status 2 the consult status picks at most one action: 1 shows jczLl, 2
                // shows ckbgTv, and any other value shows neither.
                if (result.getOrder_list().getConsult_status() == 1){
                    ckbgTv.setVisibility(View.GONE);
                    jczLl.setVisibility(View.VISIBLE);
                }else if (result.getOrder_list().getConsult_status() == 2){
                    ckbgTv.setVisibility(View.VISIBLE);
                    jczLl.setVisibility(View.GONE);
                }else {
                    ckbgTv.setVisibility(View.GONE);
                    jczLl.setVisibility(View.GONE);
                }
                break;
            case 3://待评价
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
            case 5://已完成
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
            case 4://已关闭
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
        }
        Glide.with(this).load(result.getPic_url() + result.getOrder_list().getImg() ).into(img);
        title.setText(result.getOrder_list().getName());
        // Both the price and the first amount row show order_money; the next two rows add
        // cheap_money and pay_money, each prefixed with "¥".
        price.setText("¥" + result.getOrder_list().getOrder_money());
        jsTv.setText(result.getOrder_list().getDepict());
        fwzeTv.setText("¥" + result.getOrder_list().getOrder_money());
        yhTv.setText("¥" + result.getOrder_list().getCheap_money());
        yfzeTv.setText("¥" + result.getOrder_list().getPay_money());
        ddbhTv.setText(result.getOrder_list().getOrder_no());
        jyhTv.setText(result.getOrder_list().getAlipay_wx_sn());

        // Empty string and null are treated alike, hiding the whole row instead of showing a blank
        // value.
        if (result.getOrder_list().getAlipay_wx_sn()!= null && !result.getOrder_list().getAlipay_wx_sn().equals("")){
            jyhLl.setVisibility(View.VISIBLE);
        }else {
            jyhLl.setVisibility(View.GONE);
        }
        if (result.getOrder_list().getPay_time()!= null && !result.getOrder_list().getPay_time().equals("")){
            fksjLl.setVisibility(View.VISIBLE);
        }else {
            fksjLl.setVisibility(View.GONE);
        }
        // Keeps only the text before the first space, e.g. "A B" becomes "A"; with no space, split
        // yields the whole string.
        if (result.getOrder_list().getAddtime().split(" ").length > 0){
            jysjTv.setText(result.getOrder_list().getAddtime().split(" ")[0]);
        }
        fksjTv.setText(result.getOrder_list().getPay_time());

    }

    // 评论页返回后重新加载订单详情
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1111) {
            // A reload happens only when the returned intent carries extra "aaaaa" equal to
            // "hello"; other RESULT_OK returns change nothing.
            if (data != null && data.getStringExtra("aaaaa").equals("hello")){
                MyWzDetailsGetBean bean = new MyWzDetailsGetBean() ;
                bean.setOrder_id(orderid); ;
                ScyRequest.getProgramme(this, urlGetDetails,bean, this, 1);

            }
        }
    }

    /**
     * Reissues the action 1 details request with the current orderid, so showData redraws the
     * status and buttons after a payment completes.
     */
    public void onSuccessPayBack(){
        MyWzDetailsGetBean bean = new MyWzDetailsGetBean() ;
        bean.setOrder_id(orderid); ;
        ScyRequest.getProgramme(this, urlGetDetails,bean, this, 1);

    }
}
