/*
 * Sells vaccine service packages. Once the views are bound, a presenter built with this activity
 * as its callback loads the package data. onSuccess then fills one tab per package and, unless the
 * data's order flag is 2, a six-page guide overlay with a page indicator. The pay callback opens a
 * bottom dialog where the user picks a discount and a payment method, and confirming hands the
 * package and a method code to the presenter. onPaySuccess then starts Alipay or WeChat according
 * to the stored choice, and the no-argument onSuccess or onJump opens the order detail screen,
 * with order_id, payType and yhqType shared across these steps.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.GuidePageAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.main.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;
import com.lorbedex.ddb.restructure.vaccine.fragment.VaccinePackageFragment;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccinePackagePurchasePresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccinePackagePurchasePresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccinePackagePurchaseSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.EvaluateNumPhotoDetailsVacc;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the VaccinePackagePurchaseSync callback: the presenter and each package fragment are
 * handed this activity when they are created.
 */
public class VaccinePackagePurchaseActivity extends BaseActivity implements VaccinePackagePurchaseSync{
    // Declare
    // View Variable
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private SlidingTabLayout mainTab;
    private ViewPager mainVp;
    private RelativeLayout vaccinJurisdictionRl;
    private ViewPager guideVp;
    /**
     * Holds the six inflated guide pages; onPageSelected compares the selected position against
     * its last index.
     */
    private List<View> viewList;
    private ImageView guideIbStart;
    private ImageView close;
    private EvaluateNumPhotoDetailsVacc numSm;
    private List<String> listUpBanner;

    // Common Variable
    private VaccinePackagePurchasePresenter presenter;
    private String[] mTitles = {"套餐一", "套餐二", "套餐三"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Starts empty. onSuccess(bean) sets it to the order number and onPaySuccess replaces it with
     * the payment's order id. Both navigation methods pass it on as the order_id extra.
     */
    private String order_id= "";
    /**
     * -1 means no method chosen, 1 Alipay and 0 WeChat. showPay resets it to -1, the dialog's
     * method rows set it, and onPaySuccess reads it to pick the payment SDK.
     */
    private int payType = -1;
    /**
     * 1 means the discount is applied, 0 means it is not. showPay resets it only for a package
     * without a discount, so otherwise a later dialog opens with the last choice and its price.
     */
    int yhqType =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_package_purchase);
        // The WeChat API object is created and registered together with the layout, so it already
        // exists when wxpay later calls isWXAppInstalled and sendReq on it.
        api = WXAPIFactory.createWXAPI(this, APP_ID,true);// 初始化微信api
        api.registerApp(APP_ID); // 将应用的appId注册到微信
    }

    @Override
    public void initView() {
        RelativeLayout a_relativelayout_top = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(VaccinePackagePurchaseActivity.this, a_relativelayout_top);
        mainVp = (ViewPager) findViewById(R.id.main_vp);
        mainTab = (SlidingTabLayout) findViewById(R.id.main_tab);
        vaccinJurisdictionRl = (RelativeLayout) findViewById(R.id.vaccin_jurisdiction_rl);
        guideVp = (ViewPager) findViewById(R.id.guide_vp);
        numSm = (EvaluateNumPhotoDetailsVacc) findViewById(R.id.num_sm);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗接种服务");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccinePackagePurchaseActivity.this.finish();
            }
        });
        // The presenter must exist before any payment dialog is confirmed, since the pay button
        // calls presenter.pay. getData starts the load whose result arrives in onSuccess(bean).
        presenter = new VaccinePackagePurchasePresenterImp(VaccinePackagePurchaseActivity.this, VaccinePackagePurchaseActivity.this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(VaccinePackagePurchaseBean vaccinePackagePurchaseBaen) {
        order_id = vaccinePackagePurchaseBaen.getOrder_no();
        // An order flag of 2 skips the guide entirely; any other value shows the overlay and
        // builds its pages and indicator.
        if (vaccinePackagePurchaseBaen.getIs_order() ==2){
            vaccinJurisdictionRl.setVisibility(View.GONE);
            numSm.setVisibility(View.GONE);
        }else {
            vaccinJurisdictionRl.setVisibility(View.VISIBLE);
            numSm.setVisibility(View.VISIBLE);
            // Six placeholder entries size the indicator to the six guide pages built below, and
            // position 0 is selected to match the pager's first page.
            listUpBanner = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                listUpBanner.add("");
            }
            numSm.setNum(listUpBanner, VaccinePackagePurchaseActivity.this);
            numSm.setSelectNum(0);
            viewList = new ArrayList<>();
            for (int i = 0; i <6 ; i++) {
                View inflate = LayoutInflater.from(VaccinePackagePurchaseActivity.this).inflate(R.layout.vaccine_layout, null);
                RelativeLayout rl = (RelativeLayout) inflate.findViewById(R.id.rl);
                TextView tvTf = (TextView) inflate.findViewById(R.id.tv_tf);
                ImageView img = (ImageView) inflate.findViewById(R.id.img);
                // guideIbStart and close are reassigned on every pass of this loop, so afterwards
                // they point at the views of the last page (index 5). Each listener set below is
                // attached to that pass's own views, but onPageSelected later toggles only the
                // last page's pair.
                guideIbStart = (ImageView) inflate.findViewById(R.id.guide_ib_start);
                close = (ImageView) inflate.findViewById(R.id.close);
                guideIbStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting from the guide hides the overlay and restores the transparent
                        // status bar with dark icons used by the white pages.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                        vaccinJurisdictionRl.setVisibility(View.GONE);
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each page gets its own image. Page 0 hides its caption, pages 1 to 4 show white
                // captions on a white background, and page 5 uses a blue background with blue
                // caption text and a different caption drawable.
                switch (i) {
                    case 0:
                        tvTf.setTextColor(Color.parseColor("#ffffff"));
                        tvTf.setBackgroundResource(R.drawable.fadfasdfadsa);
                        tvTf.setVisibility(View.GONE);
                        tvTf.setText("会员专享服务介绍一");
                        rl.setBackgroundColor(Color.parseColor("#ffffff"));
                        img.setImageResource(R.mipmap.tu_a_vacc);
                        break;
                    case 1:
                        tvTf.setTextColor(Color.parseColor("#ffffff"));
                        tvTf.setBackgroundResource(R.drawable.fadfasdfadsa);
                        tvTf.setVisibility(View.VISIBLE);
                        tvTf.setText("会员专享服务介绍一");
                        rl.setBackgroundColor(Color.parseColor("#ffffff"));
                        img.setImageResource(R.mipmap.tu_b_vaxx);
                        break;
                    case 2:
                        tvTf.setTextColor(Color.parseColor("#ffffff"));
                        tvTf.setBackgroundResource(R.drawable.fadfasdfadsa);
                        tvTf.setVisibility(View.VISIBLE);
                        tvTf.setText("会员专享服务介绍二");
                        rl.setBackgroundColor(Color.parseColor("#ffffff"));
                        img.setImageResource(R.mipmap.tu_c_vacc);
                        break;
                    case 3:
                        tvTf.setTextColor(Color.parseColor("#ffffff"));
                        tvTf.setBackgroundResource(R.drawable.fadfasdfadsa);
                        tvTf.setVisibility(View.VISIBLE);
                        tvTf.setText("会员专享服务介绍三");
                        rl.setBackgroundColor(Color.parseColor("#ffffff"));
                        img.setImageResource(R.mipmap.tu_d_vacc);
                        break;
                    case 4:
                        tvTf.setTextColor(Color.parseColor("#ffffff"));
                        tvTf.setBackgroundResource(R.drawable.fadfasdfadsa);
                        tvTf.setVisibility(View.VISIBLE);
                        tvTf.setText("疫苗保险详情介绍");
                        rl.setBackgroundColor(Color.parseColor("#ffffff"));
                        img.setImageResource(R.mipmap.tu_e_vacc);
                        break;
                    case 5:
                        tvTf.setTextColor(Color.parseColor("#1477FF"));
                        tvTf.setBackgroundResource(R.drawable.fadfadfafdsafd);
                        tvTf.setVisibility(View.VISIBLE);
                        tvTf.setText("即将进入疫苗服务");
                        rl.setBackgroundColor(Color.parseColor("#1477FF"));
                        img.setImageResource(R.mipmap.tu_f_vacc);
                        break;
                }
                viewList.add(inflate);
            }
            GuidePageAdapter guidePageAdapter = new GuidePageAdapter(viewList);
            guideVp.setAdapter(guidePageAdapter);
            guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    numSm.setSelectNum(position);
                    // Start and close appear only on the last page. Because both fields hold page
                    // 5's views, hiding them on the other positions keeps them out of sight when
                    // the user swipes back.
                    if (position == viewList.size() - 1) {
                        guideIbStart.setVisibility(View.VISIBLE);
                        close.setVisibility(View.VISIBLE);
                    } else {
                        guideIbStart.setVisibility(View.GONE);
                        close.setVisibility(View.GONE);
                    }
                    // Pages 0 to 4 are white, so the light status-bar flag gives dark icons. Page
                    // 5 is blue, so that flag is dropped and LAYOUT_STABLE is used instead,
                    // leaving light icons over the transparent bar.
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            int index = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            getWindow().getDecorView().setSystemUiVisibility(index);
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                            break;
                        case 5:
                            index = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                            getWindow().getDecorView().setSystemUiVisibility(index);
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }


        // Runs in both branches above: each package gets one fragment, which receives the package,
        // this activity as callback and the same order flag, and is appended to mFragments.
        for (int i = 0; i < vaccinePackagePurchaseBaen.getTaocai().size(); i++) {
            mFragments.add(VaccinePackageFragment.getInstance(VaccinePackagePurchaseActivity.this,vaccinePackagePurchaseBaen.getTaocai().get(i), VaccinePackagePurchaseActivity.this,vaccinePackagePurchaseBaen.getIs_order()));
        }
        // The adapter takes its count and pages from mFragments and its tab titles from the
        // package list. Since the loop adds one fragment per package, titles and pages line up by
        // position.
        MyPagerAdapterNews adapter = new MyPagerAdapterNews(getSupportFragmentManager(), vaccinePackagePurchaseBaen.getTaocai());
        mainVp.setAdapter(adapter);
        mainTab.setViewPager(mainVp);
    }

    @Override
    public void onFail(String str) {

    }

    @Override
    public void pay(VaccinePackagePurchaseBean.TaocaiBean taocai) {
        showPay(taocai);
    }


    @Override
    public void onPaySuccess(final AlipayVaccineBean alipayVaccineBean) {
        try {
            // Stores a marker under the shared-preference key flag before a payment SDK is
            // launched.
            SharedPreferenceHelper.saveString(VaccinePackagePurchaseActivity.this, "flag", "vaccine_package_purchase_activity_testing_pay_flag");
            // The order id from the payment response replaces the one from the package data, so
            // the order detail screen opens on the order just paid for.
            order_id = alipayVaccineBean.getOrder_id();
            Miscs.log("Http Get completeOrder_id:", order_id, Log.INFO);
            // Dispatches on the choice made in the dialog: 1 runs Alipay on the top activity, and
            // 0 sends a WeChat request. Any other value starts nothing.
            if (payType ==1){
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), alipayVaccineBean.getAlipay());
            }else if (payType == 0){
                wxpay(alipayVaccineBean.getWxpay());
            }
        } catch (Exception e) {
            // Any exception, for example from reading the response beans, is only printed, so the
            // user sees no message.
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh dialog on every call. payType is reset, so a method must be picked again each
     * time.
     */
    public void showPay(final VaccinePackagePurchaseBean.TaocaiBean taocaiBean) {
        payType = -1;
        View inflate = LayoutInflater.from(VaccinePackagePurchaseActivity.this).inflate(R.layout.fx_layout_pay, null);
        final LinearLayout yhqWrapLl = (LinearLayout) inflate.findViewById(R.id.yhq_w_ll);
        final LinearLayout yhqLl = (LinearLayout) inflate.findViewById(R.id.yhq_ll);
        final TextView priceYhTv = (TextView) inflate.findViewById(R.id.price_yh);
        final ImageView yhqImg = (ImageView) inflate.findViewById(R.id.yhq_img);
        final LinearLayout zfbLl = (LinearLayout) inflate.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = (ImageView) inflate.findViewById(R.id.zfb_img);
        final LinearLayout wxLl = (LinearLayout) inflate.findViewById(R.id.wx_ll);
        final ImageView wxImg = (ImageView) inflate.findViewById(R.id.wx_img);
        final TextView price = (TextView) inflate.findViewById(R.id.price);
        final TextView payOkTv = (TextView) inflate.findViewById(R.id.pay_ok);
        price.setText("¥" + taocaiBean.getMoney());
        priceYhTv.setText("（减" + taocaiBean.getYh_money() + "元）");
        // The discount row is hidden only for these exact strings. For example, "0.00" hides it
        // and clears yhqType, while "5.00" shows it and keeps the previous toggle state.
        if (taocaiBean.getYh_money().equals("") || taocaiBean.getYh_money().equals("0.00")||taocaiBean.getYh_money().equals("0.0")
        ||taocaiBean.getYh_money().equals("0")){
            yhqWrapLl.setVisibility(View.GONE);
            yhqType = 0;
        }else {
            yhqWrapLl.setVisibility(View.VISIBLE);
        }
        // Worked example of the initial price: with money "100.00", discount "20.00" and yhqType
        // 1, ScyUtil.m2 receives 80.0. With yhqType 0 it receives 100.0, and the discount amount
        // appears only in the separate label.
        if (yhqType == 1){
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(taocaiBean.getMoney())-Double.valueOf(taocaiBean.getYh_money())));
        }else {
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(taocaiBean.getMoney())));
        }
        // Toggling flips yhqType and recomputes the price from the package's strings rather than
        // from the displayed text, so repeated taps never subtract the discount twice.
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yhqType == 1){
                    yhqType = 0;
                    price.setText("¥" + ScyUtil.m2(Double.valueOf(taocaiBean.getMoney())));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                }else {
                    yhqType =1;
                    price.setText("¥" + ScyUtil.m2(Double.valueOf(taocaiBean.getMoney())-Double.valueOf(taocaiBean.getYh_money())));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });
        // Picking a method updates payType and swaps the two check images so that only one appears
        // selected.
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
        final Dialog dialog = new Dialog(VaccinePackagePurchaseActivity.this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        payOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the dialog choice to the presenter's code: WeChat (payType 0) is sent as 2
                // and Alipay (1) as 1. With nothing picked, the dialog stays open and a prompt is
                // shown.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(VaccinePackagePurchaseActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        dialog.dismiss();
                        presenter.pay(2,taocaiBean);
                        break;
                    case 1:
                        presenter.pay(1,taocaiBean);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信appId
    public void wxpay(AlipayVaccineBean.WxpayBean wxpay) {
        // Without the WeChat app installed, only a prompt is shown and no request is sent.
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            // The prepay id, nonce, timestamp and signature come from the server response, while
            // the package value is the fixed string used by the WeChat app-pay request.
            req.prepayId = wxpay.getPrepayid();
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
     * Pages come from mFragments, which the activity fills, while titles come from the package
     * list passed in.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private List<VaccinePackagePurchaseBean.TaocaiBean> list;
        MyPagerAdapterNews(FragmentManager mFragmentManager, List< VaccinePackagePurchaseBean.TaocaiBean> list) {
            super(mFragmentManager);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the package name with every occurrence of a fixed label plus its
            // trailing space removed. replaceAll treats that label as a regular expression, which
            // matches literally here because it contains no special characters.
            return list.get(position).getName().replaceAll("疫苗服务 ","");
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Sets two refresh flags in shared preferences, shows a success message and opens the order
     * detail for order_id. It then finishes, so going back does not return to the purchase screen.
     */
    public void onSuccess() {
        SharedPreferenceHelper.saveBoolean(VaccinePackagePurchaseActivity.this, "is_refresh_all", true);
        ScyToast.showTextToas(VaccinePackagePurchaseActivity.this, "支付成功");
        SharedPreferenceHelper.saveBoolean(VaccinePackagePurchaseActivity.this, "VaccinationsRevisionNewIsRefresh", true);
        Intent intent = new Intent();
        intent.setClass(VaccinePackagePurchaseActivity.this, VaccineDetailOrderActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the same order detail screen but keeps this activity open and sets no refresh flags.
     */
    public void onJump() {
        Intent intent = new Intent();
        intent.setClass(VaccinePackagePurchaseActivity.this, VaccineDetailOrderActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }
}
