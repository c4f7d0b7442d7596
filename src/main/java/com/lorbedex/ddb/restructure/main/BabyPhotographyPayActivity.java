/*
 * Drives an order-confirmation screen for a photography package: it loads the order data through
 * the presenter, shows a delivery address, the package prices and any coupons, then starts an
 * Alipay or WeChat payment. The presenter reports back through the three onSuccess overloads and
 * onFail from BabyPhotographyPaySync. isSelectAdd and addrId track whether an address is chosen,
 * and the pay button checks that flag before it opens the payment-type dialog. couponId and numS
 * hold the coupon choice, and that choice is sent with the pay request. Each round trip to another
 * activity or a payment SDK ends with presenter.getData(id), so the screen reloads from the
 * server.
 */
package com.lorbedex.ddb.restructure.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyNewPayBean;
import com.lorbedex.ddb.restructure.main.entity.MyAddressBean;
import com.lorbedex.ddb.restructure.main.presenter.BabyPhotographyPayPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.BabyPhotographyPayPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographyPaySync;
import com.lorbedex.ddb.restructure.naming.adapter.CouponAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BabyPhotographyPayActivity extends BaseActivity implements BabyPhotographyPaySync {
    /**
     * Address-selection flag: -1 means no address, and the pay button then refuses with a toast; 1
     * means an address was set either by the server data or by MyAddressActivity.
     */
    private int isSelectAdd = -1;

    /**
     * 公用头部
     */
    private RelativeLayout layout;
    /**
     * Back button in the shared title bar; dealLogicAfterInitView makes it close the screen.
     */
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    /**
     * 选择地址
     */
    private LinearLayout addLl, addressLl;

    /**
     * Labels for the chosen address, filled from either the server data or the MyAddressBean
     * returned by the address picker.
     */
    private TextView name, phone, address;

    private TextView price;
    private View view;
    private TextView pay;
    /**
     * Id of the chosen address, sent as the second argument of presenter.pay; it is reset to empty
     * when the server returns no address.
     */
    private String addrId = "";

    private ImageView img;
    private TextView title;
    private TextView priceVip;
    private TextView contextText;
    private TextView priceVipShow;
    private TextView lastPrice, couponPrice;
    /**
     * 支付
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * WeChat API handle, created and registered in setContentLayout; wxpay uses it to check that
     * the WeChat app is installed and to send the PayReq.
     */
    private IWXAPI api;
    /**
     * Package id read from the launching intent; it is passed to every getData and pay call and
     * forwarded to the order-details screen.
     */
    private String id = "";
    /**
     * Order id taken from the pay response and later passed to PhotographyOrderDetailsActivity as
     * "orderId".
     */
    private String orderid = "";
    private BabyPhotographyPayPresenter presenter;
    private LinearLayout couponPriceLl;
    /**
     * Id of the applied coupon; -1 is the id given to the appended "no coupon" entry, and it stays
     * -1 when no coupons are returned.
     */
    private int couponId = -1;
    private View line;
    private TextView zsAllTv;
    private View zsV;
    private LinearLayout zsLl;

    /**
     * Sets the layout and creates the WeChat API with APP_ID, then registers it; wxpay depends on
     * this handle existing.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_photography_pay_new);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Reads the package id before the views exist, because dealLogicAfterInitView calls
     * presenter.getData(id) with it.
     */
    @Override
    public void dealLogicBeforeInitView() {
        id = getIntent().getStringExtra("id");
        presenter = new BabyPhotographyPayPresenterImp(this, this);
    }

    /**
     * Binds all views and hides both address rows; onSuccess(BabyPhotographyNewPayBean) later
     * decides which of the two to show.
     */
    @Override
    public void initView() {
        layout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, layout);
        addLl = findViewById(R.id.add_ll);
        addLl.setVisibility(View.GONE);
        addressLl = findViewById(R.id.address_ll);
        addressLl.setVisibility(View.GONE);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        price = findViewById(R.id.price);
        view = findViewById(R.id.view);
        pay = findViewById(R.id.pay);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        priceVip = findViewById(R.id.price_vip);
        contextText = findViewById(R.id.context_text);
        priceVipShow = findViewById(R.id.price_vip_show);
        lastPrice = findViewById(R.id.last_price);
        couponPriceLl = findViewById(R.id.coupon_price_ll);
        couponPrice = findViewById(R.id.coupon_price);
        line = findViewById(R.id.line);
        zsAllTv = findViewById(R.id.zs_all_tv);
        zsV = findViewById(R.id.zs_v);
        zsLl = findViewById(R.id.zs_ll);
    }

    /**
     * Selected payment method inside the dialog: -1 means none, 0 means the wx row (server code
     * "2") and 1 means the zfb row (server code "1").
     */
    int payType = -1;
    /**
     * Index into result.getCoupon() of the highlighted coupon; the ok button of the coupon dialog
     * reads it.
     */
    int numS = 0;

    /**
     * Wires the title, pay and address buttons, then starts the first data load.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("确认订单");
        titleLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No payment dialog opens until an address exists, so pay is never called while
                // addrId is empty.
                if (isSelectAdd == -1) {
                    ScyToast.showTextToas(BabyPhotographyPayActivity.this, "请先添加收货地址！");
                    return;
                }
                showPay();
            }
        });
        addLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address rows open the same picker with request code 2222; "is_back" is
                // passed so the picker can return a selection.
                Intent intent = new Intent(BabyPhotographyPayActivity.this, MyAddressActivity.class);
                intent.putExtra("is_back", true);
                startActivityForResult(intent, 2222);
            }
        });
        addressLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyPhotographyPayActivity.this, MyAddressActivity.class);
                intent.putExtra("is_back", true);
                startActivityForResult(intent, 2222);
            }
        });
        presenter.getData(id);
    }

    /**
     * Builds a WeChat PayReq from the server's prepay id, nonce, timestamp and sign, plus the
     * fixed app and partner ids and package "Sign=WXPay". If WeChat is missing it shows a bottom
     * toast instead, placed one fifth of the screen height up from the bottom.
     */
    public void wxpay(AlipayBean.WxpayBean wxpayBean) {
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wxpayBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxpayBean.getNoncestr();
            request.timeStamp = wxpayBean.getTimestamp();
            request.sign = wxpayBean.getSign();
            api.sendReq(request);
        } else {
            CustomToast toast = CustomToast.makeText(this, "请安装微信APP", 2000);
            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }

    /**
     * Handles the return from the address picker, and also from any other started activity that
     * returns no data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null result with code 2222 is taken as an address selection; the bean is read
        // without a null check, so the picker must put a MyAddressBean under "address".
        if (data != null) {
            if (requestCode == 2222) {
                // Marks an address as chosen and swaps the "add" row for the filled address row.
                isSelectAdd = 1;
                addLl.setVisibility(View.GONE);
                addressLl.setVisibility(View.VISIBLE);
                MyAddressBean addressBean = (MyAddressBean) data.getSerializableExtra("address");
                name.setText(addressBean.getName());
                phone.setText(addressBean.getPhone());
                address.setText(addressBean.getAddress());
                addrId = addressBean.getId();
            }
        } else {
            // When no data comes back, the order is fetched again; this also resets the address
            // state to whatever the server returns.
            presenter.getData(id);
        }
    }

    /**
     * Shows a bottom sheet dialog for choosing between the zfb and wx rows; the confirm button
     * maps the choice to the server pay-way code.
     */
    private void showPay() {
        // Resets the choice every time the dialog opens, so an earlier pick is not reused
        // silently.
        payType = -1;
        View view = LayoutInflater.from(this).inflate(R.layout.pay_type_menu, null);
        LinearLayout zfbLl = view.findViewById(R.id.zfb_ll);
        ImageView zfbImg = view.findViewById(R.id.zfb_img);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        ImageView wxImg = view.findViewById(R.id.wx_img);
        TextView priceTv = view.findViewById(R.id.price);
        TextView sure = view.findViewById(R.id.pay_ok);
        // The dialog shows the current final price text, which already includes any applied
        // coupon.
        priceTv.setText(lastPrice.getText().toString());
        zfbLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the zfb row and clears the wx row.
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // The sheet spans the full width at the bottom, wraps its content and can be closed by
        // tapping outside it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);//消除边距
        window.setAttributes(lp);
        dialog.show();
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case -1 keeps the dialog open and asks for a choice; the other two cases send
                // the order and close it.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(BabyPhotographyPayActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        // The wx row sends pay-way "2", which onSuccess(AlipayBean, String) routes
                        // to wxpay.
                        presenter.pay(id, addrId, "2", couponId);
                        dialog.dismiss();
                        break;
                    case 1:
                        // The zfb row sends pay-way "1", which onSuccess(AlipayBean, String)
                        // routes to AliPayUtils.
                        presenter.pay(id, addrId, "1", couponId);
                        dialog.dismiss();
                        break;
                }
            }
        });

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Confirms the payment with a toast, then replaces this screen with the order details for the
     * package id and the order id saved from the pay response.
     */
    public void onSuccess() {
        Toast.makeText(BabyPhotographyPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(BabyPhotographyPayActivity.this, PhotographyOrderDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderId", orderid);
        startActivity(intent);
        finish();
    }

    /**
     * Measures a view with unspecified constraints and returns its natural height when height is
     * true, or its natural width when false; a null view gives 0.
     */
    public static int getViewHeight(View view, boolean height) {
        if (view == null) return 0;
        int viewHeight = 0;
        if (height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.UNSPECIFIED);
            viewHeight = view.getMeasuredHeight();
        } else {//测量的宽度
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            viewHeight = view.getMeasuredWidth();
        }
        return viewHeight;
    }

    /**
     * Fills the screen from the order data: the address, the package info and prices, the bundled
     * services, and the coupon state with its picker.
     */
    @Override
    public void onSuccess(BabyPhotographyNewPayBean result) {
        // An address counts only when its id is non-null and non-empty; otherwise the state goes
        // back to "no address" so the pay button stays blocked.
        if (result.getAddress() != null && result.getAddress().getId() != null && !result.getAddress().getId().equals("")) {
            addrId = result.getAddress().getId();
            isSelectAdd = 1;
            name.setText(result.getAddress().getName());
            phone.setText(result.getAddress().getPhone());
            address.setText(result.getAddress().getAddress());
            addLl.setVisibility(View.GONE);
            addressLl.setVisibility(View.VISIBLE);
        } else {
            addrId = "";
            isSelectAdd = -1;
            addLl.setVisibility(View.VISIBLE);
            addressLl.setVisibility(View.GONE);
        }
        Glide.with(this).load(result.getSheying().getPic()).into(img);
        title.setText(result.getSheying().getName());
        priceVip.setText(result.getSheying().getMoney());
        contextText.setText(result.getSheying().getFw_content());
        priceVipShow.setText(result.getSheying().getMoney());
        price.setText(result.getSheying().getMs_money());
        // Sizes the separate view to the price label's measured width and 1dp of height, so it
        // spans exactly the text of the price label.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = getViewHeight(price, false);
        layoutParams.height = ScyUtil.dip2px(this, 1);
        view.setLayoutParams(layoutParams);
        lastPrice.setText(result.getSheying().getMoney());
        // Bundled service names are joined with "+" and no trailing separator; for names A, B, C
        // the label reads "A+B+C". An empty list hides the row.
        if (result.getSheying().getZs_fw().size() > 0) {
            String zsAll = "";
            for (int i = 0; i < result.getSheying().getZs_fw().size(); i++) {
                // Only the last item gets no "+" appended.
                if (result.getSheying().getZs_fw().size() - 1 == i) {
                    zsAll += result.getSheying().getZs_fw().get(i).getName();
                } else {
                    zsAll += result.getSheying().getZs_fw().get(i).getName() + "+";
                }
            }
            zsAllTv.setText(zsAll);
            zsV.setVisibility(View.VISIBLE);
            zsLl.setVisibility(View.VISIBLE);
        } else {
            zsV.setVisibility(View.GONE);
            zsLl.setVisibility(View.GONE);
        }
        // Coupons exist only if the list is non-null and non-empty; otherwise the coupon row, its
        // label and the divider are hidden and couponId stays at its last value.
        if (result.getCoupon() != null && result.getCoupon().size() > 0) {
            // Adds a sentinel entry with id -1 and the text "不使用优惠券" to the end of the list, so
            // the last index always means "no coupon".
            BabyPhotographyNewPayBean.CouponBean couponBean = new BabyPhotographyNewPayBean.CouponBean();
            couponBean.setSelect(false);
            couponBean.setId(-1);
            couponBean.setMoney("不使用优惠券");
            result.getCoupon().add(couponBean);
            for (int i = 0; i < result.getCoupon().size(); i++) {
                // The first coupon starts selected and all others, the sentinel included, start
                // deselected.
                if (i == 0) {
                    result.getCoupon().get(i).setSelect(true);
                } else {
                    result.getCoupon().get(i).setSelect(false);
                }
            }
            // Applies the first coupon by default.
            couponPrice.setText("减" + result.getCoupon().get(0).getMoney() + "元");
            // Final price is the package money minus the coupon money, formatted by ScyUtil.m2;
            // for example "100" minus "20" gives m2(80.0). Both strings must parse as doubles.
            String s = ScyUtil.m2(Double.valueOf(result.getSheying().getMoney()) - Double.valueOf(result.getCoupon().get(0).getMoney()));
            lastPrice.setText(s);
            // couponId and numS match the default choice of index 0.
            couponId = result.getCoupon().get(0).getId();
            numS = 0;
            // Opens a non-cancelable dialog listing result.getCoupon(), the same list object, so
            // selection flags set here stay in place between openings.
            couponPriceLl.setOnClickListener(view -> {
                final View inflate = View.inflate(BabyPhotographyPayActivity.this, R.layout.fx_layout_discount_select, null);
                final Dialog dialog = new Dialog(BabyPhotographyPayActivity.this, R.style.MeDialog);
                TextView close = inflate.findViewById(R.id.close);
                TextView ok = inflate.findViewById(R.id.ok);
                RecyclerView listDiscount = inflate.findViewById(R.id.list_discount);
                listDiscount.setLayoutManager(new LinearLayoutManager(BabyPhotographyPayActivity.this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                listDiscount.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                listDiscount.setHasFixedSize(true);
                CouponAdapter adapter = new CouponAdapter(BabyPhotographyPayActivity.this, result.getCoupon());
                listDiscount.setAdapter(adapter);
                // couponId and the price labels update only on ok.
                adapter.setOnItemClickListener((view1, numS) -> {
                    for (int i = 0; i < result.getCoupon().size(); i++) {
                        if (i == numS) {
                            result.getCoupon().get(i).setSelect(true);
                        } else {
                            result.getCoupon().get(i).setSelect(false);
                        }
                    }
                    // Inside the lambda, this refers to the activity, so the tapped index is
                    // stored in the field numS for the ok button to read.
                    this.numS = numS;
                    adapter.notifyDataSetChanged();
                });
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the highlighted coupon: its id goes into couponId and is sent by
                        // the next pay call.
                        couponId = result.getCoupon().get(numS).getId();
                        // The last index is the appended sentinel, so it shows the full package
                        // price with no discount.
                        if (numS == result.getCoupon().size() - 1) {
                            couponPrice.setText("不使用优惠券");
                            String money = result.getSheying().getMoney();
                            lastPrice.setText(money);
                        } else {
                            couponPrice.setText("减" + result.getCoupon().get(numS).getMoney() + "元");
                            String s = ScyUtil.m2(Double.valueOf(result.getSheying().getMoney()) - Double.valueOf(result.getCoupon().get(numS).getMoney()));
                            lastPrice.setText(s);
                        }
                        dialog.dismiss();
                    }
                });
                // Only the close and ok buttons dismiss the dialog; back cannot, and close leaves
                // couponId and the price labels as they were.
                dialog.setCancelable(false);
                dialog.setContentView(inflate);
                dialog.show();
            });
        } else {
            couponPriceLl.setVisibility(View.GONE);
            couponPrice.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the order-creation reply: it saves the order id, then hands off to Alipay for "1" or
     * to WeChat for "2". Any other code starts no payment. Any exception is printed and the method
     * returns.
     */
    @Override
    public void onSuccess(AlipayBean alipayBean, String payWay) {
        try {
            // Stores the marker "BabyPhotographyPay" under "flag" before the payment SDK takes
            // over.
            SharedPreferenceHelper.saveString(this, "flag", "BabyPhotographyPay");
            orderid = alipayBean.getOrder_id();
            // payWay is the same code passed to presenter.pay from the payment dialog.
            if (payWay.equals("1")) {
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), alipayBean.getAlipay());
            } else if (payWay.equals("2")) {
                wxpay(alipayBean.getWxpay());
            }
            // Reloads the order right after starting the payment, so the screen is refreshed once
            // control comes back.
            presenter.getData(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the presenter's error message as a short toast.
     */
    @Override
    public void onFail(String message) {
        Toast.makeText(BabyPhotographyPayActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
