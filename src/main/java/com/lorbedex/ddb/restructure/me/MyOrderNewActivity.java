/*
 * Order centre with five tabs ("全部" to "已关闭"), each a fragment in a ViewPager linked to a
 * SlidingTabLayout; the tab shown first comes from the "select" extra. showPay opens a bottom
 * dialog that records the chosen method in payType and asks the presenter to pay. onSuccessPay
 * then reads payType to start either Alipay or WeChat Pay for the returned order and stores its
 * order id for onSuccessPayBack. All five fragments are refreshed by onResume when the
 * "my_order_new_activity_refresh" preference is true, by onActivityResult for request 1111, and by
 * onSuccessPayBack.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.gms.GMSOrderDetailsNewActivity;
import com.lorbedex.ddb.restructure.gms.entity.GMSOrderDetailsNewBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderDetailsNewPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GMSOrderDetailsNewPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderDetailsNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.me.fragment.AllFragment;
import com.lorbedex.ddb.restructure.me.fragment.CloseFragment;
import com.lorbedex.ddb.restructure.me.fragment.EvaluateFragment;
import com.lorbedex.ddb.restructure.me.fragment.PaymentFragment;
import com.lorbedex.ddb.restructure.me.fragment.UtilizeFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class MyOrderNewActivity extends BaseActivity implements GMSOrderDetailsNewSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private SlidingTabLayout mainTab;
    private ViewPager mainVp;
    private ImageView titleRightTv;
    /**
     * Holds the five fragments in the same order as mTitles. The adapter takes its page count from
     * this list and titles from mTitles by the same index, so both must keep the same length and
     * order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"全部", "待支付", "待使用", "待评价", "已关闭"};
    private AllFragment allFragment;
    private PaymentFragment paymentFragment;
    private UtilizeFragment utilizeFragment;
    private EvaluateFragment evaluateFragment;
    private CloseFragment closeFragment;
    /**
     * Index of the first visible tab, read from the "select" extra in dealLogicBeforeInitView. The
     * default is 0, the first tab.
     */
    private int selectType = 0;

    private IWXAPI api;
    private GMSOrderDetailsNewPresenter presenter;
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * Set from the pay response in onSuccessPay and read by onSuccessPayBack. It stays "" until a
     * payment response arrives.
     */
    private String orderid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_order_new);
        // The api field is created only here; wxpay uses it both to check for WeChat and to send
        // the payment request.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

    }

    @Override
    public void dealLogicBeforeInitView() {
        // The flag is cleared when the screen opens, so a true value left from an earlier visit
        // does not trigger an extra refresh on the first onResume.
        SharedPreferenceHelper.saveBoolean(this, "my_order_new_activity_refresh", false);
        selectType = getIntent().getIntExtra("select", 0);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        mainTab = findViewById(R.id.main_tab);
        mainVp = findViewById(R.id.main_vp);
        titleRightTv = findViewById(R.id.title_right_tv);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单中心");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrderNewActivity.this.finish();
            }
        });
        allFragment = new AllFragment();
        mFragments.add(allFragment);
        paymentFragment = new PaymentFragment();
        mFragments.add(paymentFragment);
        utilizeFragment = new UtilizeFragment();
        mFragments.add(utilizeFragment);
        evaluateFragment = new EvaluateFragment();
        mFragments.add(evaluateFragment);
        closeFragment = new CloseFragment();
        mFragments.add(closeFragment);
        // getItem returns the instances built above, so the adapter serves those same five
        // fragments rather than new ones.
        MyPagerAdapterNews myPagerAdapter = new MyPagerAdapterNews(getSupportFragmentManager(), mTitles);
        mainVp.setAdapter(myPagerAdapter);
        mainTab.setViewPager(mainVp);
        // Runs after setViewPager so that the tab strip follows the starting page, e.g. select=1
        // opens on "待支付".
        mainVp.setCurrentItem(selectType);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyOrderNewActivity.this, SetUpSearchActivity.class);
                startActivity(intent);
            }
        });

        // The presenter is created last. Any showPay confirmation therefore has to come after this
        // method has run, or presenter.pay would be called on null.
        presenter = new GMSOrderDetailsNewPresenterImp(this, this);

    }

    @Override
    public void onClickEvent(View v) {

    }


    /**
     * payType is reset to -1 each time the dialog opens, so an earlier choice never carries over
     * and the user must tap a method again.
     */
    public void showPay(final String id) {
        payType = -1;
        View view = View.inflate(this, R.layout.dfadfhghh, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView closeTv = (ImageView) view.findViewById(R.id.close);
        LinearLayout wxLl = (LinearLayout) view.findViewById(R.id.wx_ll);
        final ImageView wxIm = (ImageView) view.findViewById(R.id.wx_img);
        LinearLayout zfbLl = (LinearLayout) view.findViewById(R.id.zfb_ll);
        final ImageView zfbIm = (ImageView) view.findViewById(R.id.zfb_im);
        TextView okTv = (TextView) view.findViewById(R.id.pay);
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alipay row: payType 1, which the pay button sends to the presenter as "1".
                payType = 1;
                zfbIm.setImageResource(R.mipmap.wx_zfb_s);
                wxIm.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat row: payType 0, which the pay button sends as "2". Example: tap WeChat,
                // then pay, and the call is presenter.pay(id, "2").
                payType = 0;
                zfbIm.setImageResource(R.mipmap.wx_zfb_n);
                wxIm.setImageResource(R.mipmap.wx_zfb_s);
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no method chosen (-1), the dialog stays open and only shows a toast; the
                // other two cases dismiss it before calling the presenter.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(MyOrderNewActivity.this, "请选择支付方式！");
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
        // The window is set up before show(): anchored to the bottom, full width and content
        // height, with a transparent background so the layout's own shape shows.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View v = mWindow.getDecorView();
        v.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    public void onSuccess(GMSOrderDetailsNewBean result) {

    }

    // -1: none chosen, 0: WeChat Pay, 1: Alipay
    int payType = -1;

    /**
     * Runs after presenter.pay and reads payType at that moment to pick the SDK. The "flag"
     * preference and orderid are stored first; if payType is still -1 nothing is launched. Any
     * exception is printed and swallowed, and whatever was stored before it stays stored.
     */
    @Override
    public void onSuccessPay(AlipayBean alipayBean) {
        try {
            SharedPreferenceHelper.saveString(this, "flag", "my_order_new_activity_pay_flag_order");
            orderid = alipayBean.getOrder_id();
            if (payType == 1) {
                // The Alipay SDK is started from SoftApplication's top activity, not from this.
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), alipayBean.getAlipay());
            } else if (payType == 0) {
                wxpay(alipayBean.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the WeChat PayReq from the server's prepay id, nonce, timestamp and signature. The
     * package value is fixed to "Sign=WXPay", and the app and partner ids come from constants. If
     * WeChat is missing, only a toast is shown and no request is sent.
     */
    public void wxpay(AlipayBean.WxpayBean wxpay) {
        if (api.isWXAppInstalled()) {
            PayReq wxPayReq = new PayReq();
            wxPayReq.appId = APP_ID;
            wxPayReq.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
            wxPayReq.prepayId = wxpay.getPrepayid();
            wxPayReq.packageValue = "Sign=WXPay";
            wxPayReq.nonceStr = wxpay.getNoncestr();
            wxPayReq.timeStamp = wxpay.getTimestamp();
            wxPayReq.sign = wxpay.getSign();
            api.sendReq(wxPayReq);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }


    /**
     * Pager adapter that serves the prebuilt fragments from mFragments and the titles passed in,
     * both looked up by the same position.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private String[] list;

        MyPagerAdapterNews(FragmentManager fm, String[] list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the refresh so that each stored true causes exactly one
        // refresh. The null checks cover an onResume before dealLogicAfterInitView has created the
        // fragments.
        if (SharedPreferenceHelper.getBoolean(this, "my_order_new_activity_refresh", false)) {
            SharedPreferenceHelper.saveBoolean(this, "my_order_new_activity_refresh", false);
            if (allFragment != null)
                allFragment.onRefresh();
            if (paymentFragment != null)
                paymentFragment.onRefresh();
            if (utilizeFragment != null)
                utilizeFragment.onRefresh();
            if (evaluateFragment != null)
                evaluateFragment.onRefresh();
            if (closeFragment != null)
                closeFragment.onRefresh();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs only for request code 1111 with RESULT_OK, a non-null Intent, and an
        // "aaaaa" extra equal to "hello".
        if (resultCode == RESULT_OK && requestCode == 1111 && data != null) {
            if (data.getStringExtra("aaaaa").equals("hello")) {
                if (allFragment != null)
                    allFragment.onRefresh();
                if (paymentFragment != null)
                    paymentFragment.onRefresh();
                if (utilizeFragment != null)
                    utilizeFragment.onRefresh();
                if (evaluateFragment != null)
                    evaluateFragment.onRefresh();
                if (closeFragment != null)
                    closeFragment.onRefresh();
            }
        }
    }


    //支付成功回调function
    public void onSuccessPayBack() {
        // Opens the order-details screen for the order id saved in the last onSuccessPay, which is
        // still "" if none arrived. It then refreshes all five tabs so the paid order moves out of
        // the pending list.
        Intent intent = new Intent(this, GMSOrderDetailsNewActivity.class);
        intent.putExtra("order_id", orderid);
        startActivity(intent);
        if (allFragment != null)
            allFragment.onRefresh();
        if (paymentFragment != null)
            paymentFragment.onRefresh();
        if (utilizeFragment != null)
            utilizeFragment.onRefresh();
        if (evaluateFragment != null)
            evaluateFragment.onRefresh();
        if (closeFragment != null)
            closeFragment.onRefresh();
    }

    @Override
    public void onFail(String err) {

    }
}
