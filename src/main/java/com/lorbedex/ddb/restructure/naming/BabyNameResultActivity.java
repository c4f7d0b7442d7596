/*
 * Shows a name result page: it reads a NameNewBean from the launching Intent, asks
 * BabyNameResultPresenter for the result data and two price offers, and fills the header, five
 * percentage wave bars, a two-row table and two name lists from the BabyNameResultSync callbacks.
 * Each name list stays hidden behind its llOne/llTwo block until a result carries names for it.
 * Tapping a pay button opens a bottom dialog for choosing WeChat Pay or Alipay and places an order
 * through the presenter, and onSuccessOrder then starts the chosen payment SDK. The choice is held
 * in payType between the dialog and the order callback. onPaySuccess reloads the result data after
 * a two-second wait.
 */
package com.lorbedex.ddb.restructure.naming;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.adapter.NameResultOneAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameResultTwoAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameWuXingAdapter;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameBean;
import com.lorbedex.ddb.restructure.naming.entity.NameBabyBean;
import com.lorbedex.ddb.restructure.naming.entity.WuXingBaZi;
import com.lorbedex.ddb.restructure.naming.presenter.BabyNameResultPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.BabyNameResultPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.BabyNameResultSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.WaterProgress;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝起名结果
 */

public class BabyNameResultActivity extends BaseActivity implements BabyNameResultSync {

    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private ImageView titleRightBtn;
    private TextView sex;
    private TextView shengxiao;
    private TextView birthday;
    private TextView lunarBirthday;
    private ImageView img;
    private WaterProgress waveJin;
    private WaterProgress waveMu;
    private WaterProgress waveShui;
    private WaterProgress waveHuo;
    private WaterProgress waveTu;
    private TextView jinNum;
    private TextView muNum;
    private TextView shuiNum;
    private TextView huoNum;
    private TextView tuNum;
    private RecyclerView listBaz;
    private NameWuXingAdapter baAdapter;
    private List<WuXingBaZi> listBaData;

    private NameResultOneAdapter oneAdapter;
    private NameResultTwoAdapter twoAdapter;

    private LinearLayout llOne;
    private RecyclerView listOne;
    private TextView payOne;
    private List<BabyNameBean.GoodnameBean> listOneData;

    private LinearLayout llTwo;
    private RecyclerView listTwo;
    private TextView payTwo;
    private List<BabyNameBean.GeneralnameBean> listTwoData;

    private TextView constellation;

    private ScrollView scrollView;
    private LinearLayout tjjmLl;
    private LinearLayout jbxx;

    private TextView jbxxBt;

    /**
     * WeChat API handle, created and registered in setContentLayout; wxpay uses it to check that
     * the app is installed and to send the pay request.
     */
    private IWXAPI msgApi;

    /**
     * -1 means no method is picked, 0 means WeChat Pay and 1 means Alipay; showPay resets it and
     * onSuccessOrder reads it, so the choice made in the most recent dialog decides which SDK is
     * started.
     */
    private int payType = -1;

    /**
     * Set to true by any scroll on API 23+ and flipped by switchType; when switchType flips it to
     * false, the 15dp right margin of all is restored instead of scrolling.
     */
    private boolean isRetract = false;

    private BabyNameResultPresenter presenter;

    /**
     * Comes from the Intent extra "nameNewBean"; getType() 0 selects getDataMei and any other
     * value selects getDataRu, both on the first load and after payment.
     */
    private NameNewBean nameNewBean = null;

    private LinearLayout all;

    private TextView showNumOne;
    private TextView showPriceOne;
    private TextView showNumTwo;
    private TextView showPriceTwo;

    /**
     * Price offers for the two pay buttons, null until onSuccessPayMeiOne/onSuccessPayMeiTwo store
     * them; the pay click handlers and the order call both read them.
     */
    private NameBabyBean payMeiOne = null;
    private NameBabyBean payMeiTwo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_name_result);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // dealLogicAfterInitView calls nameNewBean.getType() without a check, so the launching
        // Intent must carry this extra before that method runs.
        nameNewBean = (NameNewBean) getIntent().getSerializableExtra("nameNewBean");
    }

    @Override
    public void initView() {
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams recycle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout titlelayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (ImageView) findViewById(R.id.title_right_btn);

        /**沉浸式状态**/
        ScyUtil.transportStatusAn(this, titlelayout);

        listBaz = (RecyclerView) findViewById(R.id.list_baz);
        listBaz.setLayoutParams(headParams);

        waveJin = (WaterProgress) findViewById(R.id.wave_jin);
        waveMu = (WaterProgress) findViewById(R.id.wave_mu);
        waveShui = (WaterProgress) findViewById(R.id.wave_shui);
        waveHuo = (WaterProgress) findViewById(R.id.wave_huo);
        waveTu = (WaterProgress) findViewById(R.id.wave_tu);
        jinNum = (TextView) findViewById(R.id.jin_num);
        muNum = (TextView) findViewById(R.id.mu_num);
        shuiNum = (TextView) findViewById(R.id.shui_num);
        huoNum = (TextView) findViewById(R.id.huo_num);
        tuNum = (TextView) findViewById(R.id.tu_num);

        llOne = (LinearLayout) findViewById(R.id.ll_one);
        payOne = (TextView) findViewById(R.id.pay_one);
        listOne = (RecyclerView) findViewById(R.id.list_one);
        listOne.setLayoutParams(recycle);
        llTwo = (LinearLayout) findViewById(R.id.ll_two);
        payTwo = (TextView) findViewById(R.id.pay_two);
        listTwo = (RecyclerView) findViewById(R.id.list_two);
        listTwo.setLayoutParams(recycle);

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        all = (LinearLayout) findViewById(R.id.all);
        sex = (TextView) findViewById(R.id.sex);
        constellation = (TextView) findViewById(R.id.constellation);
        jbxx = (LinearLayout) findViewById(R.id.jbxx);
        tjjmLl = (LinearLayout) findViewById(R.id.tjjm_ll);
        jbxxBt = (TextView) findViewById(R.id.jbxx_bt);
        sex = (TextView) findViewById(R.id.sex);
        shengxiao = (TextView) findViewById(R.id.shengxiao);
        birthday = (TextView) findViewById(R.id.birthday);
        lunarBirthday = (TextView) findViewById(R.id.lunar_birthday);
        img = (ImageView) findViewById(R.id.img);

        // Until result data arrives, the llOne/llTwo blocks show and both name lists are hidden;
        // onSuccess swaps these when names come back.
        llOne.setVisibility(View.VISIBLE);
        listOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.VISIBLE);
        listTwo.setVisibility(View.GONE);
        showNumOne = (TextView) findViewById(R.id.show_num_one);
        showPriceOne = (TextView) findViewById(R.id.show_price_one);
        showNumTwo = (TextView) findViewById(R.id.show_num_two);
        showPriceTwo = (TextView) findViewById(R.id.show_price_two);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("起名详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(BabyNameResultActivity.this, BabyNameCollectionActivity.class);
                startActivity(intent);
            }
        });

        // This same list is handed to NameWuXingAdapter; onSuccess refills it and calls
        // notifyDataSetChanged rather than building a new adapter.
        listBaData = new ArrayList<>();
        LinearLayoutManager manageBa = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        listBaz.setLayoutManager(manageBa);
        listBaz.setHasFixedSize(true);
        baAdapter = new NameWuXingAdapter(this, listBaData);
        listBaz.setAdapter(baAdapter);

        payOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payMeiOne stays null until onSuccessPayMeiOne runs; typeTc 0 tells the dialog to
                // order with payMeiOne.
                showPay(payMeiOne.getPrice(), 0);
            }
        });
        payTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typeTc 1 makes the dialog order with payMeiTwo.
                showPay(payMeiTwo.getPrice(), 1);
            }
        });

        jbxxBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tabs go through switchType and share the isRetract toggle, so taps on
                // either tab alternate between scrolling to its section and restoring the margin.
                switchType(0);
            }
        });
        constellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchType(1);
            }
        });
        // Any scroll marks the header as retracted and pulls "all" to a right margin of -45dp. The
        // top margin stays at 220dp.
        // setOnScrollChangeListener exists from API 23 on; older devices keep the bar where it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    isRetract = true;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) all.getLayoutParams();
                    layoutParams.setMargins(
                            0,
                            ScyUtil.dip2px(BabyNameResultActivity.this, 220),
                            ScyUtil.dip2px(BabyNameResultActivity.this, -45),
                            0);
                    all.setLayoutParams(layoutParams);
                }
            });
        }

        // The activity is passed as the BabyNameResultSync, and its onSuccess,
        // onSuccessPayMeiOne/Two and onSuccessOrder methods below take the results.
        presenter = new BabyNameResultPresenterImp(BabyNameResultActivity.this, this);
        // The same type branch is repeated in onPaySuccess, so a reload after payment uses the
        // same request as the first load.
        if (nameNewBean.getType() == 0) {
            presenter.getDataMei(nameNewBean);
        } else {
            presenter.getDataRu(nameNewBean);
        }
        // The two price requests are sent independently of the result request; their answers fill
        // payMeiOne and payMeiTwo and the price labels.
        presenter.getPayMeiOne();
        presenter.getPayMeiTwo();
    }

    /**
     * Builds a dialog pinned to the bottom that shows the price and two method rows. payType is
     * reset to -1 on each open, so a pick from an earlier dialog does not carry over. The dialog
     * closes only after a method is picked and the order request is sent.
     */
    private void showPay(String price, int typeTc) {
        payType = -1;
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.pay_type_name, null);
        LinearLayout zfbLl = v.findViewById(R.id.zfb_ll);
        ImageView zfbImg = v.findViewById(R.id.zfb_img);
        LinearLayout wxLl = v.findViewById(R.id.wx_ll);
        ImageView wxImg = v.findViewById(R.id.wx_img);
        TextView p = v.findViewById(R.id.price);
        TextView payOk = v.findViewById(R.id.pay_ok);
        p.setText(price);

        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // zfbLl sets payType 1, which onSuccessOrder sends to AliPayUtils; the icons swap
                // so only this row shows wx_zfb_s.
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // wxLl sets payType 0, which onSuccessOrder sends to wxpay.
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(v);
        // A tap outside closes the dialog without ordering; payType then keeps whatever was last
        // picked in it.
        dialog.setCanceledOnTouchOutside(true);


        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();

        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height set on lp take effect only when written back with setAttributes;
        // with MATCH_PARENT width and BOTTOM gravity the dialog spans the screen along its bottom
        // edge.
        window.setAttributes(lp);

        dialog.show();

        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the user taps wxLl, then payOk, with typeTc 1, so payType is 0 and
                // setOrderMei(0, payMeiTwo, nameNewBean, 1) runs before the dialog closes. With
                // payType -1 only a toast is shown and the dialog stays open.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(BabyNameResultActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        if (typeTc == 0) {
                            presenter.setOrderMei(0, payMeiOne, nameNewBean, typeTc);
                        } else {
                            presenter.setOrderMei(0, payMeiTwo, nameNewBean, typeTc);
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        if (typeTc == 0) {
                            presenter.setOrderMei(1, payMeiOne, nameNewBean, typeTc);
                        } else {
                            presenter.setOrderMei(1, payMeiTwo, nameNewBean, typeTc);
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows a loading dialog and, after 2000 ms, dismisses it and reloads the result data with the
     * same type branch as the first load, so the lists can switch from their llOne/llTwo blocks to
     * the fetched names. The Handler is bound to the looper of the thread that calls this method.
     */
    public void onPaySuccess() {
        final ScyDialog loading;
        loading = new ScyDialog(this, "加载中...");
        loading.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                loading.dismiss();
                if (nameNewBean.getType() == 0) {
                    presenter.getDataMei(nameNewBean);
                } else {
                    presenter.getDataRu(nameNewBean);
                }
            }
        }, 2000);
    }

    /**
     * Type 0 highlights jbxxBt and scrolls to jbxx; type 1 highlights constellation and scrolls to
     * tjjmLl. Trace: after any scroll isRetract is true, so the first tap flips it to false and
     * only resets the right margin of all to 15dp, and a second tap flips it to true and scrolls.
     * A scrollTo that changes the position fires the scroll listener on API 23+, which sets
     * isRetract back to true and the margin to -45dp.
     */
    private void switchType(int type) {
        isRetract = !isRetract;
        if (isRetract) {
            switch (type) {
                case 0:
                    jbxxBt.setBackgroundResource(R.drawable.bg_name_ddd);
                    constellation.setBackgroundResource(R.drawable.bg_name_dddn);
                    jbxxBt.setTextColor(Color.parseColor("#ffffff"));
                    constellation.setTextColor(Color.parseColor("#888888"));
                    scrollView.scrollTo(0, jbxx.getTop());
                    break;
                case 1:
                    jbxxBt.setBackgroundResource(R.drawable.bg_name_dddn);
                    constellation.setBackgroundResource(R.drawable.bg_name_ddd);
                    jbxxBt.setTextColor(Color.parseColor("#888888"));
                    constellation.setTextColor(Color.parseColor("#ffffff"));
                    scrollView.scrollTo(0, tjjmLl.getTop());
                    break;
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) all.getLayoutParams();
            layoutParams.setMargins(
                    0,
                    ScyUtil.dip2px(BabyNameResultActivity.this, 220),
                    ScyUtil.dip2px(BabyNameResultActivity.this, 15),
                    0);
            all.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(BabyNameBean bean) {
        // getBaseinfo() and getWuxing_per() are dereferenced without checks, so every result
        // passed here must carry both.
        sex.setText(bean.getBaseinfo().getSexname());
        shengxiao.setText(bean.getBaseinfo().getShengxiao());
        birthday.setText(bean.getBaseinfo().getBirthday());
        lunarBirthday.setText(bean.getBaseinfo().getLunar_birthday());

        Glide.with(this)
                .load(bean.getBaseinfo().getImgs())
                .into(img);

        // Each percentage drives both a wave bar and its label; for example getJin() 30 sets the
        // bar to 30 and the text to "30%".
        waveJin.setProgress(bean.getWuxing_per().getJin());
        waveMu.setProgress(bean.getWuxing_per().getMu());
        waveShui.setProgress(bean.getWuxing_per().getShui());
        waveHuo.setProgress(bean.getWuxing_per().getHuo());
        waveTu.setProgress(bean.getWuxing_per().getTu());

        jinNum.setText(bean.getWuxing_per().getJin() + "%");
        muNum.setText(bean.getWuxing_per().getMu() + "%");
        shuiNum.setText(bean.getWuxing_per().getShui() + "%");
        huoNum.setText(bean.getWuxing_per().getHuo() + "%");
        tuNum.setText(bean.getWuxing_per().getTu() + "%");

        // Cleared first so that a reload from onPaySuccess replaces the two rows instead of adding
        // two more.
        listBaData.clear();

        WuXingBaZi itemBa = new WuXingBaZi();
        itemBa.setHead("八字");
        // getBazi() and getWuxing() must each hold at least four entries, because get(3) throws
        // IndexOutOfBoundsException on a shorter list.
        itemBa.setOne(bean.getBazi().get(0));
        itemBa.setTwo(bean.getBazi().get(1));
        itemBa.setThree(bean.getBazi().get(2));
        itemBa.setFour(bean.getBazi().get(3));

        WuXingBaZi itemWu = new WuXingBaZi();
        itemWu.setHead("五行");
        itemWu.setOne(bean.getWuxing().get(0));
        itemWu.setTwo(bean.getWuxing().get(1));
        itemWu.setThree(bean.getWuxing().get(2));
        itemWu.setFour(bean.getWuxing().get(3));

        listBaData.add(itemBa);
        listBaData.add(itemWu);
        baAdapter.notifyDataSetChanged();

        // A null or empty goodname list keeps llOne shown and listOne hidden; otherwise each load
        // builds a new list, layout manager and NameResultOneAdapter for listOne.
        if (bean.getGoodname() != null && bean.getGoodname().size() > 0) {
            llOne.setVisibility(View.GONE);
            listOne.setVisibility(View.VISIBLE);

            listOneData = new ArrayList<>();
            listOneData.addAll(bean.getGoodname());
            LinearLayoutManager manage = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滑动
                }
            };
            listOne.setLayoutManager(manage);
            listOne.setHasFixedSize(true);
            oneAdapter = new NameResultOneAdapter(this, listOneData, nameNewBean);
            listOne.setAdapter(oneAdapter);
        } else {
            llOne.setVisibility(View.VISIBLE);
            listOne.setVisibility(View.GONE);
        }

        // The same switch for generalname, driving llTwo, listTwo and NameResultTwoAdapter.
        if (bean.getGeneralname() != null && bean.getGeneralname().size() > 0) {
            llTwo.setVisibility(View.GONE);
            listTwo.setVisibility(View.VISIBLE);
            listTwoData = new ArrayList<>();
            listTwoData.addAll(bean.getGeneralname());
            LinearLayoutManager manage = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滑动
                }
            };
            listTwo.setLayoutManager(manage);
            listTwo.setHasFixedSize(true);
            twoAdapter = new NameResultTwoAdapter(this, listTwoData, nameNewBean);
            listTwo.setAdapter(twoAdapter);
        } else {
            llTwo.setVisibility(View.VISIBLE);
            listTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String error) {

    }

    /**
     * Branches on the field payType, not on orderType, so the method picked in the latest showPay
     * dialog decides which SDK runs; a payType of -1 starts nothing, though the flag is still
     * saved.
     */
    @Override
    public void onSuccessOrder(AlipayBean bean, int orderType) {

        // The whole order bean is turned into JSON only for the log line below.
        Gson gson = new Gson();
        String s = gson.toJson(bean);
        Miscs.log("Http Get completeUrl:", payType + "     " + s, 4);

        try {
            // The "flag" preference is written before either payment SDK is started.
            SharedPreferenceHelper.saveString(BabyNameResultActivity.this, "flag", "name_baby_name_pay");
            switch (payType) {
                case 1:
                    //支付宝支付
                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(),
                            bean.getAlipay());

                    break;

                case 0:
                    //微信支付
                    wxpay(bean.getWxpay());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions from saving the flag or starting either payment end here with a printed
            // stack trace, and nothing is shown on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessPayMeiOne(NameBabyBean bean) {
        // Stores the first offer for payOne's click and the later order call, and shows its price
        // in showPriceOne.
        payMeiOne = bean;
        showPriceOne.setText("仅需要支付" + bean.getPrice() + "元");
    }

    /**
     * Builds a WeChat PayReq from the prepay id, nonce, timestamp and signature in the order
     * response plus fixed app and partner ids. packageValue "Sign=WXPay" is the fixed value the
     * WeChat SDK expects for app payments.
     */
    public void wxpay(AlipayBean.WxpayBean wxpay) {
        if (msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            msgApi.sendReq(request);
        } else {
            // 80 is Gravity.BOTTOM, and the toast is raised by one fifth of
            // AndroidHelper.getHeight, for example 384 px for a height of 1920.
            CustomToast toast = CustomToast.makeText(BabyNameResultActivity.this, "请安装微信APP", 2000);
            toast.show(80, 0, AndroidHelper.getHeight(BabyNameResultActivity.this) / 5);
        }
    }

    @Override
    public void onSuccessPayMeiTwo(NameBabyBean bean) {
        // Does for payTwo and showPriceTwo what onSuccessPayMeiOne does for the first offer.
        payMeiTwo = bean;
        showPriceTwo.setText("仅需要支付" + bean.getPrice() + "元");
    }
}
