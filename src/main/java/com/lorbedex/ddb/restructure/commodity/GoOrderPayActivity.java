/*
 * Runs a checkout screen for a device order. It loads the order details from the server and shows
 * the device, its delivery options and the user's coupons. The user picks an address, a delivery
 * option and at most one coupon, then the order is posted and the returned payment data goes to
 * WeChat or Alipay. dealLogicAfterInitView wires the listeners and sends the GET. onSuccessGet
 * fills bean and the coupon list, the pay button opens showPay, that dialog posts the order, and
 * onSuccessPost branches on payType. Fields bean, dzBean, fsTypeId, yhqId and payType carry the
 * user's choices between these steps.
 */
package com.lorbedex.ddb.restructure.commodity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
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
import com.lorbedex.ddb.restructure.commodity.entity.GoOrderBean;
import com.lorbedex.ddb.restructure.commodity.entity.GoOrderPayBean;
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.me.adapter.GoPayYhqAdapter;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the results of the ScyRequest calls made here, which pass this activity as callback
 * with request code 1: onSuccessGet for the details GET, onSuccessPost for the order POST, onFail
 * for either.
 */
public class GoOrderPayActivity extends BaseActivity implements UnifiedSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView fxImg;
    private MyListView myLv;
    /**
     * Coupon panel state toggled by fxImg: 0 means the list is collapsed (icon xx_gb), 1 means
     * expanded (icon xx_dk).
     */
    private int syType = 0;
    /**
     * 支付bean
     */
    private GoOrderBean bean;
    private LinearLayout addressLl;
    private TextView phone;
    private TextView addressTv;
    private TextView addressNo;
    private LinearLayout addressShow;
    private LinearLayout fsYiLl;
    private LinearLayout fsErLl;
    private ImageView img;
    private TextView fsYi;
    private ImageView imgFsEr;
    private TextView fsEr;
    /**
     * 商品
     */
    private RoundedImageView imgHead;
    private TextView name;
    private TextView title;
    private TextView yjTv;
    private TextView zlJgTv;
    private TextView okPriceTv;
    private LinearLayout payLl;
    /**
     * 地址编辑
     */
    private int num = -1;
    /**
     * 优惠券
     */
    private GoPayYhqAdapter adapter;
    private List<GoOrderBean.UsersCouponDTO> list;
    /**
     * 选中的配送方式，1为第一种，2为第二种
     */
    private int fsTypeId =1;
    /**
     * The three prices are decimal text, parsed with Double.parseDouble on every recompute:
     * package price from the "tao_can_price" extra, the device deposit, and the selected coupon
     * amount. All three stay "0" until onSuccessGet fills them.
     */
    private String tcPrice = "0";
    private String yjPrice = "0";
    private String yhPrice = "0";
    /**
     * 选中列表的位置，-1代表无选中
     */
    private int yhqSelect = -1;
    /**
     * 选中优惠券ID,-1为无优惠券
     */
    private int yhqId = -1;
    private TextView hjTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_go_order_pay);
        // The WeChat API object created here is what wxpay later uses to check the app is
        // installed and to send the PayReq.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void initView() {
        RelativeLayout layoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, layoutBar);

        fxImg = findViewById(R.id.fx_img);
        myLv = findViewById(R.id.my_lv);
        myLv.setFocusable(false);
        payLl = findViewById(R.id.pay_ll);
        fxImg.setImageResource(R.mipmap.xx_gb);
        myLv.setVisibility(View.GONE);

        addressLl = findViewById(R.id.address_ll);
        phone = findViewById(R.id.phone);
        addressTv = findViewById(R.id.address_tv);
        addressNo = findViewById(R.id.address_no);
        addressShow = findViewById(R.id.address_show);
        addressNo.setVisibility(View.VISIBLE);
        addressShow.setVisibility(View.GONE);

        fsYiLl = findViewById(R.id.fs_yi_ll);
        fsErLl = findViewById(R.id.fs_er_ll);
        img = findViewById(R.id.img);
        fsYi = findViewById(R.id.fs_yi);
        imgFsEr = findViewById(R.id.img_fs_er);
        fsEr = findViewById(R.id.fs_er);

        imgHead = findViewById(R.id.img_head);
        name = findViewById(R.id.name);
        title = findViewById(R.id.title);
        yjTv = findViewById(R.id.yj_tv);
        zlJgTv = findViewById(R.id.zl_jg_tv);
        okPriceTv = findViewById(R.id.ok_price_tv);
        hjTv = findViewById(R.id.hj_tv);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("支付订单");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling works only when coupons exist; with an empty list it shows a toast and
                // syType stays unchanged.
                if (list.size() > 0) {
                    if (syType == 0) {
                        syType = 1;
                        fxImg.setImageResource(R.mipmap.xx_dk);
                        myLv.setVisibility(View.VISIBLE);
                    } else {
                        syType = 0;
                        fxImg.setImageResource(R.mipmap.xx_gb);
                        myLv.setVisibility(View.GONE);
                        // Collapsing the panel also drops any chosen coupon and restores the
                        // totals without a discount, so a hidden coupon is never sent with the
                        // order.
                        if (yhqSelect!=-1){
                            list.get(yhqSelect).setIsSelect(0);
                            yhqId = -1;
                            yhqSelect = -1;
                            yhPrice = "0";
                            yjPrice = bean.getDevice().getDeposit_money();
                            tcPrice = getIntent().getStringExtra("tao_can_price");
                            yhPrice = "0";
                            // Same arithmetic as in onSuccessGet: deposit plus package price is
                            // the original price, and the total subtracts the coupon, which is
                            // zero here.
                            double yji = Double.parseDouble(yjPrice) + Double.parseDouble(tcPrice);
                            String yjPriceStr = ScyUtil.m2(yji).replaceAll("\\.00","");
                            yjTv.setText("¥"+yjPriceStr);
                            double zlJg = Double.parseDouble(yhPrice);
                            String zlJgStr = ScyUtil.m2(zlJg).replaceAll("\\.00","");
                            zlJgTv.setText("¥"+zlJgStr);
                            double hj = (Double.parseDouble(yjPrice) + Double.parseDouble(tcPrice)) - Double.parseDouble(yhPrice);
                            String hjStr = ScyUtil.m2(hj).replaceAll("\\.00","");
                            hjTv.setText("合计：" + hjStr + "元" );
                            okPriceTv.setText("合计：" + hjStr + "元" );
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    Toast.makeText(GoOrderPayActivity.this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                }
            }
        });
        list = new ArrayList<>();
        adapter = new GoPayYhqAdapter(GoOrderPayActivity.this, list);
        myLv.setAdapter(adapter);
        // Keeps at most one coupon selected. With none chosen, the tapped one is selected. Tapping
        // the chosen one clears it, so yhqId is -1 and yhPrice is "0". Tapping another moves the
        // mark and copies that coupon's id and money. For example, a tap on position 2 while
        // position 0 is chosen unmarks 0, marks 2 and sets yhqSelect to 2.
        myLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//                1选中，0未选中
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

                Miscs.log("Http Get completeUrl:", tcPrice+"   dfadfas  "+yjPrice+"   dfadfas  "+ yhPrice, Log.INFO);
                // Example: deposit 100, package 99 and coupon 20 show ¥199 original, ¥20 discount
                // and a total of 179. Each formatted value loses ".00", so a formatted 199.00
                // displays as 199 while 199.50 stays as is.
                double yji = Double.parseDouble(yjPrice) + Double.parseDouble(tcPrice);
                String yjPriceStr = ScyUtil.m2(yji).replaceAll("\\.00","");
                yjTv.setText("¥"+yjPriceStr);
                double zlJg = Double.parseDouble(yhPrice);
                String zlJgStr = ScyUtil.m2(zlJg).replaceAll("\\.00","");
                Miscs.log("Http Get completeUrl:", tcPrice+"   dfadfas  "+yjPrice+"   dfadfas  "+ yhPrice +"  "+ zlJgStr, Log.INFO);

                zlJgTv.setText("¥"+zlJgStr);
                double hj = (Double.parseDouble(yjPrice) + Double.parseDouble(tcPrice)) - Double.parseDouble(yhPrice);
                String hjStr = ScyUtil.m2(hj).replaceAll("\\.00","");
                hjTv.setText("合计：" + hjStr + "元" );
                okPriceTv.setText("合计：" + hjStr + "元" );
                adapter.notifyDataSetChanged();
            }
        });
        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order before the dialog opens: a delivery option, then
                // loaded order details (a silent return while the GET is pending), then a chosen
                // address. showPay reads bean and dzBean without null checks.
                if (fsTypeId==-1){
                    Toast.makeText(GoOrderPayActivity.this, "请选择配送方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bean==null){
                    return;
                }
                if (dzBean==null){
                    Toast.makeText(GoOrderPayActivity.this, "请选择配送地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPay();
            }
        });
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GoOrderPayActivity.this, SetUpDzActivity.class);
                intent.putExtra("num", num);
                // Request code 1111 is the one onActivityResult matches to accept the chosen
                // address.
                startActivityForResult(intent, 1111);
            }
        });
        fsYiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img.setImageResource(R.mipmap.yxz_dd);
                imgFsEr.setImageResource(R.mipmap.wxz_dd);
                // fsTypeId 1 maps to delivery_type index 0 and 2 to index 1 when the order is
                // built in showPay. The icons mark which option is active.
                fsTypeId =1;
            }
        });
        fsErLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img.setImageResource(R.mipmap.wxz_dd);
                imgFsEr.setImageResource(R.mipmap.yxz_dd);
                fsTypeId =2;
            }
        });
        // The response arrives in onSuccessGet, which builds bean; until then the pay button does
        // nothing.
        ScyRequest.getProgramme(this, "api/fetal_heart_pay_order_show/", null, this, 1);
    }
    private SetUpDzBean dzBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the address request with data is used. Cancelling keeps any
        // address chosen earlier.
        if (resultCode==RESULT_OK && requestCode==1111){
            if (data!=null){
                num = data.getIntExtra("num",-1);
                dzBean = (SetUpDzBean) data.getSerializableExtra("bean");
                // Concatenating with an empty string turns the phone value into text whatever its
                // type.
                phone.setText(""+dzBean.getPhone());
                addressTv.setText(dzBean.getSheng()+" "+dzBean.getShi()+" "+dzBean.getQu()+" "+dzBean.getAddress());
                addressNo.setVisibility(View.GONE);
                // After this swap the address block shows the details instead of the "no address"
                // prompt, and dzBean now lets payLl open the payment dialog.
                addressShow.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Payment method chosen in the dialog: -1 none, 0 WeChat, 1 Alipay. onSuccessPost reads it
     * again later to decide which payment SDK to launch.
     */
    int payType = -1;
    private IWXAPI api;
    private static final String APP_ID = "WECHAT_APP_ID";

    @Override
    public void onClickEvent(View view) {

    }

    private void showPay() {
        // Reset on every open so a method picked in an earlier dialog is not reused without a new
        // tap.
        payType = -1;
        View view = View.inflate(this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView imageView = view.findViewById(R.id.close);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        ImageView wxImg = view.findViewById(R.id.wx_img);
        LinearLayout zfbLl = view.findViewById(R.id.zfb_ll);
        ImageView zfbImg = view.findViewById(R.id.zfb_im);
        TextView payTv = view.findViewById(R.id.pay);
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.xz_s);
                wxImg.setImageResource(R.mipmap.xz_w);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.xz_w);
                wxImg.setImageResource(R.mipmap.xz_s);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoOrderPayBean orderPayBean = new GoOrderPayBean();
                // With no method chosen the dialog stays open with a toast. Otherwise the order is
                // posted, the dialog closes and the reply goes to onSuccessPost.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(GoOrderPayActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        orderPayBean.setDevice_id(bean.getDevice().getDevice_id());
                        orderPayBean.setAddress_id(dzBean.getId());
                        // Any fsTypeId other than 1 takes index 1, so this path expects the server
                        // to have sent at least two delivery types.
                        if (fsTypeId==1){
                            orderPayBean.setDelivery_type(bean.getDelivery_type().get(0).getId());
                        }else {
                            orderPayBean.setDelivery_type(bean.getDelivery_type().get(1).getId());
                        }
                        // The coupon field is set only when one is selected; otherwise it is left
                        // at the bean's default.
                        if (yhqId!=-1){
                            orderPayBean.setCoupon_id(yhqId);
                        }
                        // The package id comes from the launching intent and falls back to -1 if
                        // the extra is missing.
                        orderPayBean.setTaocan_id(getIntent().getIntExtra("tao_can_id",-1));
                        // The server's pay_type codes differ from payType: WeChat (payType 0)
                        // posts "2" and Alipay (payType 1) posts "1".
                        orderPayBean.setPay_type("2");
                        orderPayBean.setSource("1");

                        ScyRequest.postProgramme(GoOrderPayActivity.this, "api/fetal_heart_pay_order/", orderPayBean, GoOrderPayActivity.this, 1);
                        dialog.dismiss();
                        break;
                    case 1:
                        orderPayBean.setDevice_id(bean.getDevice().getDevice_id());
                        orderPayBean.setAddress_id(dzBean.getId());
                        if (fsTypeId==1){
                            orderPayBean.setDelivery_type(bean.getDelivery_type().get(0).getId());
                        }else {
                            orderPayBean.setDelivery_type(bean.getDelivery_type().get(1).getId());
                        }
                        if (yhqId!=-1){
                            orderPayBean.setCoupon_id(yhqId);
                        }
                        orderPayBean.setTaocan_id(getIntent().getIntExtra("tao_can_id",-1));
                        orderPayBean.setPay_type("1");
                        orderPayBean.setSource("1");
                        ScyRequest.postProgramme(GoOrderPayActivity.this, "api/fetal_heart_pay_order/", orderPayBean, GoOrderPayActivity.this, 1);
                        dialog.dismiss();
                        break;
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp;
        lp = window.getAttributes();
        // Shows the dialog as a sheet at the bottom: full width, height of its content,
        // transparent window background. It can be closed by back, an outside touch or the close
        // icon.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View v = window.getDecorView();
        v.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    private String order_id = "";

    @Override
    public void onSuccessGet(String result, int requestCode) {
        Gson gson = new Gson();
        // The server JSON maps straight onto GoOrderBean, whose device, delivery types and coupons
        // drive the rest of the screen.
        bean = gson.fromJson(result, new TypeToken<GoOrderBean>() {
        }.getType());
        // One delivery type hides the second row. Two or more show the first two names. With none,
        // both rows keep their layout state.
        if (bean.getDelivery_type().size()>0){
            if (bean.getDelivery_type().size()==1){
                fsYi.setText(bean.getDelivery_type().get(0).getName());
                fsErLl.setVisibility(View.GONE);
                fsYiLl.setVisibility(View.VISIBLE);
            }else {
                fsYi.setText(bean.getDelivery_type().get(0).getName());
                fsEr.setText(bean.getDelivery_type().get(1).getName());
                fsErLl.setVisibility(View.VISIBLE);
                fsYiLl.setVisibility(View.VISIBLE);
            }
        }
        // The image address is the server's pic_url prefix joined to the device image path.
        Glide.with(GoOrderPayActivity.this).load(bean.getPic_url() + bean.getDevice().getImg()).into(imgHead);
        name.setText(bean.getDevice().getName());
        title.setText(bean.getDevice().getDepict());
        yjPrice = bean.getDevice().getDeposit_money();
        // Totals start with no coupon. For example, deposit "100" and package "99" give ¥199, ¥0
        // and a total of 199.
        tcPrice = getIntent().getStringExtra("tao_can_price");
        yhPrice = "0";
        double yji = Double.parseDouble(yjPrice) + Double.parseDouble(tcPrice);
        String yjPriceStr = ScyUtil.m2(yji).replaceAll("\\.00","");
        yjTv.setText("¥"+yjPriceStr);
        double zlJg = Double.parseDouble(yhPrice);
        String zlJgStr = ScyUtil.m2(zlJg).replaceAll("\\.00","");
        zlJgTv.setText("¥"+zlJgStr);
        double hj = (Double.parseDouble(yjPrice) + Double.parseDouble(tcPrice)) - Double.parseDouble(yhPrice);
        String hjStr = ScyUtil.m2(hj).replaceAll("\\.00","");
        hjTv.setText("合计：" + hjStr + "元" );
        okPriceTv.setText("合计：" + hjStr);


        // The list is cleared and refilled in place rather than reassigned, so the same list
        // object handed to the adapter at setup receives the coupons.
        list.clear();
        list.addAll(bean.getUsers_coupon());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPost(String result, int requestCode) {
        try {
            AlipayVaccineBean vaccineBean = new Gson().fromJson(result, new TypeToken<AlipayVaccineBean>() {
            }.getType());
            // A marker is stored under key "flag" before either payment SDK is launched.
            SharedPreferenceHelper.saveString(GoOrderPayActivity.this, "flag", "go_order_pay_activity_call_pay_new_flag");
            order_id = vaccineBean.getOrder_id();
            Miscs.log("Http Get completeUrl:", order_id + "", Log.INFO);
            // payType still holds the method picked in the dialog that sent this POST. Any other
            // value launches nothing.
            switch (payType) {
                case 0:
                    wxpay(vaccineBean.getWxpay());
                    break;
                case 1:
                    // Alipay is started from the application's current top activity, with the
                    // order string the server returned.
                    AliPayUtils.getInstance().pay(SoftApplication.
                            getTopActivity(), vaccineBean.getAlipay());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void wxpay(AlipayVaccineBean.WxpayBean wxpayBean) {
        // Without WeChat installed only a toast appears and the created order is not paid here.
        boolean b = api.isWXAppInstalled();
        if (b) {
            PayReq req = new PayReq();

            // appId, partnerId and package are fixed values, while prepay id, nonce, timestamp and
            // signature come from the server's wxpay block.
            req.appId = APP_ID;
            req.partnerId = "WECHAT_PARTNER_ID";
            req.prepayId = wxpayBean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpayBean.getNoncestr();
            req.timeStamp = wxpayBean.getTimestamp();
            req.sign = wxpayBean.getSign();
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * Shows a success toast, opens the order list screen and closes this checkout so back
     * navigation does not return to it.
     */
    public void onSuccess() {
        ScyToast.showTextToas(this, "支付成功");
        Intent intent = new Intent();
        intent.setClass(this, MyOrderWzActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail(int requestCode, String msg) {

    }
}
