/*
 * Sells a one-off name analysis. The activity requests data with presenter.getData and takes the
 * product in onGetSuccess and the coupons in showOfferList. It shows the chosen coupon with a live
 * expiry countdown and keeps lastPrice and coupon_id in step with the coupon row the user picks.
 * The pay dialog calls presenter.createOrder with channel 1 or 0, and onCreateSuccess sends
 * channel 0 to the WeChat SDK and channel 1 to PayManager, keeping the order id in xx. A PAY_FLAG
 * message then makes presenter.varifyorder check that id, and startResult opens the result screen;
 * the coupon handlers read nameGood, so onGetSuccess must have run first.
 */
package com.lorbedex.ddb.ui.testname;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.ui.testname.adapter.TestNamePayJianAdapter;
import com.lorbedex.ddb.ui.testname.entity.NameGood;
import com.lorbedex.ddb.ui.testname.presenter.AnalysisTestNamePresenter;
import com.lorbedex.ddb.ui.testname.presenter.imp.AnalysisTestNamePresenterImp;
import com.lorbedex.ddb.ui.testname.sync.AnalysisTestNameSync;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.ObServerUtils;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AnalysisTestNamePayActivity extends MyBaseActivity implements AnalysisTestNameSync {

    /**
     * Key under which ObServerUtils delivers the payment-finished message that makes this screen
     * verify its order.
     */
    public static final String PAY_FLAG = "ANALYSISTESTNAMEPAYACTIVITY_PAY_FLAG";

    @BindView(R.id.test_name_tv)
    TextView testNameTv;
    @BindView(R.id.test_name_title_tv)
    TextView testNameTitleTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.offerLv)
    MyListView offerLv;
    @BindView(R.id.pay_btn)
    Button payBtn;

    /**
     * Product returned in onGetSuccess; its price string is the base for every discount
     * calculation.
     */
    private NameGood nameGood;
    /**
     * Amount sent to createOrder and shown on the pay button: the base price, or that price after
     * the selected coupon.
     */
    private double lastPrice = 0;

    private IWXAPI msgApi;
    private AnalysisTestNamePresenter presenter;
    private AnalysisNeedBean needBean;
    private TestNamePayJianAdapter payOfferAdapter;
    /**
     * Id of the applied coupon; it is set to an empty string when the chosen row is not selected,
     * so the order goes out without a coupon.
     */
    private String coupon_id;
    private List<NameGood.CouponsBean> coupons;

    @BindView(R.id.offer_li)
    LinearLayout offerLi;
    private LinearLayout morenll;
    private LinearLayout allIcon;
    ImageView bian;

    /**
     * Running countdowns keyed by the hash of timetv; setData cancels the old one under that key
     * before starting a new one, so only one timer updates the label.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    private final long TIME = 1000;
    private final long INTERVAL = 1000;

    SlantedTextView labelTextOne;
    TextView priceTv;
    TextView rule;
    TextView quanName;
    TextView timetv;

    /**
     * Countdown parts written by onTick; num counts ticks since the last whole minute.
     */
    int minute;
    int hour;
    int day;
    int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_test_name_pay);
        countDownCounters = new SparseArray<>();
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Index in coupons of the coupon last picked from the expanded list; the collapsed row
     * reapplies it.
     */
    private int motype = 0;

    private void initViews() {
        // Starts with the collapsed single-coupon row as the visible state.
        isOpen = true;
        morenll = (LinearLayout) findViewById(R.id.morenll);
        labelTextOne = (SlantedTextView) findViewById(R.id.label_text_one);
        priceTv = (TextView) findViewById(R.id.price_tv);
        rule = (TextView) findViewById(R.id.rule);
        quanName = (TextView) findViewById(R.id.quan_name);
        timetv = (TextView) findViewById(R.id.time);
        bian = (ImageView) findViewById(R.id.bian);
        allIcon = (LinearLayout) findViewById(R.id.all_icon);


        presenter = new AnalysisTestNamePresenterImp(this, this);

        Intent intent = getIntent();
        needBean = (AnalysisNeedBean) intent.getSerializableExtra("bean");
        titleTv.setText("购买服务");

        payOfferAdapter = new TestNamePayJianAdapter(getApplicationContext());
        offerLv.setAdapter(payOfferAdapter);

        // Results come back asynchronously through the AnalysisTestNameSync callbacks below, so
        // nameGood and coupons are unset until then.
        presenter.getData();
        findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        payBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        });
        offerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payOfferAdapter.setNum(position);
                // setData can remove the tapped coupon at once (see setData), so the size is
                // recorded first to detect that.
                int size = coupons.size();
                setData(position);
                morenll.setVisibility(View.VISIBLE);
                offerLv.setVisibility(View.GONE);
                isOpen = true;
                // A smaller list means the coupon expired during setData; no price is applied from
                // an index that no longer holds it.
                if (coupons.size() < size) {
                    return;
                }
                motype = position;
                if (coupons.get(position).isSelect()) {
                    // Type "1" multiplies the price by the discount, type "2" subtracts it; e.g.
                    // price 100 with type "1" and discount 0.8 gives 80, with type "2" and
                    // discount 10 gives 90, each passed through ScyUtil.m2 before being stored.
                    // Any other type leaves lastPrice and the button text as they were but still
                    // records the coupon id.
                    if (coupons.get(position).getType().equals("1")) {
                        lastPrice = Double.valueOf(ScyUtil.m2(Double.valueOf(nameGood.getPrice()) * Double.valueOf(coupons.get(position).getDiscount())));
                        payBtn.setText("立即支付（" + lastPrice + "）");

                    } else if (coupons.get(position).getType().equals("2")) {
                        lastPrice = Double.valueOf(ScyUtil.m2(Double.valueOf(nameGood.getPrice()) - Double.valueOf(coupons.get(position).getDiscount())));
                        payBtn.setText("立即支付（" + lastPrice + "）");

                    }
                    coupon_id = coupons.get(position).getCoupon_id();
                } else {
                    // A row that is not selected clears the coupon and resets the price to the
                    // plain product price.
                    coupon_id = "";
                    lastPrice = Double.valueOf(ScyUtil.m2(Double.valueOf(nameGood.getPrice())));
                    payBtn.setText("立即支付（" + lastPrice + "）");
                }
            }
        });
        // Fires when a message arrives under PAY_FLAG; xx must already hold the order id from
        // onCreateSuccess for the verification to refer to that order.
        ObServerUtils.getInstance().addObserverSingle(PAY_FLAG, new ObServerUtils.ObserverCallBack<Object>() {
            @Override
            public void onCall(String msg, Object obj) {
                presenter.varifyorder(xx);
            }
        });

        morenll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list can shrink when a countdown finishes, and motype may then point past
                // its end.
                if (motype >= coupons.size()) {
                    return;
                }
                payOfferAdapter.setNum(motype);
                isOpen = true;
                setData(motype);
                // motype holds the coupon last picked from the list, so tapping the collapsed row
                // reapplies that coupon.
                if (coupons.get(motype).isSelect()) {
                    if (coupons.get(motype).getType().equals("1")) {
                        lastPrice = Double.valueOf(ScyUtil.m2(Double.valueOf(nameGood.getPrice()) * Double.valueOf(coupons.get(motype).getDiscount())));
                        payBtn.setText("立即支付（" + lastPrice + "）");

                    } else if (coupons.get(motype).getType().equals("2")) {
                        lastPrice = Double.valueOf(ScyUtil.m2(Double.valueOf(nameGood.getPrice()) - Double.valueOf(coupons.get(motype).getDiscount())));
                        payBtn.setText("立即支付（" + lastPrice + "）");

                    }
                    coupon_id = coupons.get(motype).getCoupon_id();
                } else {
                    coupon_id = "";
                    lastPrice = Double.valueOf(ScyUtil.m2(Double.valueOf(nameGood.getPrice())));
                    payBtn.setText("立即支付（" + lastPrice + "）");
                }
            }
        });
        allIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the collapsed row showing one coupon and the full coupon list.
                if (isOpen) {
                    morenll.setVisibility(View.GONE);
                    offerLv.setVisibility(View.VISIBLE);
                    isOpen = false;
                } else {
                    morenll.setVisibility(View.VISIBLE);
                    offerLv.setVisibility(View.GONE);
                    isOpen = true;
                }
            }
        });
    }

    /**
     * Builds a full-width bottom sheet with two payment choices; each choice passes the current
     * lastPrice and coupon_id, so a coupon picked after the dialog opens is still used.
     */
    private void pay() {
        View view = LayoutInflater.from(AnalysisTestNamePayActivity.this).inflate(R.layout.pay_dialog_new, null);
        Dialog dialog = new Dialog(AnalysisTestNamePayActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        final Rect rect = new Rect();
        final View root = window.getDecorView();
        root.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();

        TextView zfb = (TextView) view.findViewById(R.id.zfb);
        TextView wx = (TextView) view.findViewById(R.id.wx);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        zfb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Channel 1 here must match the case 1 branch of onCreateSuccess, and channel 0
                // below the WeChat branch.
                presenter.createOrder(1, needBean, lastPrice, coupon_id);
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.createOrder(0, needBean, lastPrice, coupon_id);
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the prepaid order to the WeChat client; the prepay id, nonce, timestamp and signature
     * all come from the order bean, so the bean must match the order created on the server.
     */
    public void wxpay(ShuttleOrderBean bean) {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Without the WeChat app installed no request is sent and only a toast is shown.
        boolean payResult = msgApi.isWXAppInstalled();
        if (payResult) {
            //支付
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = bean.getPrepayid();
            // The WeChat SDK expects this fixed package value for app payments.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            msgApi.sendReq(request);

        } else {
            CustomToast.makeText(this, "请安装微信APP", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }

    /**
     * Stores the coupon list shared by all handlers and resets the view to the first coupon;
     * lastPrice is left unchanged until the user taps a coupon row.
     */
    @Override
    public void showOfferList(List<NameGood.CouponsBean> coupon) {
        coupons = coupon;
        payOfferAdapter.setList(coupon);
        offerLi.setVisibility(View.VISIBLE);
        // A null or empty list hides the whole coupon section, so the handlers that index coupons
        // cannot be reached.
        if (coupon != null && coupon.size() > 0) {
            offerLi.setVisibility(View.VISIBLE);
            isOpen = true;
            allIcon.setVisibility(View.VISIBLE);
            morenll.setVisibility(View.VISIBLE);
            offerLv.setVisibility(View.GONE);
            // Showing coupon 0 may remove it at once if it has already expired, because setData
            // starts its countdown.
            motype = 0;
            setData(motype);
        } else {
            offerLi.setVisibility(View.GONE);
            isOpen = false;
        }
    }

    boolean isOpen = true;

    /**
     * Fills the collapsed coupon row from coupons[positon] and restarts the expiry countdown for
     * it; positon must be a valid index.
     */
    public void setData(final int positon) {
        // Status "1" and "3" set only the text, so the label keeps the color from an earlier
        // coupon; any other status leaves the label as it was.
        switch (coupons.get(positon).getCoupon_status()) {
            case "0":
                labelTextOne.setText("快过期");
                labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(this, R.color.Red));
                break;
            case "1":
                labelTextOne.setText("已使用");
                break;
            case "2":
                labelTextOne.setText("新获得");
                labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(this, R.color.support_menu_shop));
                break;
            case "3":
                labelTextOne.setText("已过期");
                break;
        }
        priceTv.setText(coupons.get(positon).getDiscount());

        rule.setText(coupons.get(positon).getDesc_fullredu());


        quanName.setText(coupons.get(positon).getProduct_name() + "（" + coupons.get(positon).getPurpose() + "）");

        if (coupons.get(positon).isSelect()) {
            bian.setImageResource(R.drawable.xei);
        } else {
            bian.setImageResource(R.drawable.wix);
        }
        // The remaining time is the coupon end time minus the device clock.
        long nowTime = getNowTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long enTime = 0;
        // If the end time cannot be parsed, enTime stays 0 and the remaining time is negative.
        try {
            enTime = formatter.parse(coupons.get(positon).getEndtime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = (enTime - nowTime);


        // Both timer lookups use the same key, so a later call replaces the timer of an earlier
        // coupon instead of adding a second one.
        CountDownTimer count = countDownCounters.get(timetv.hashCode());
        if (count != null) {
            final CountDownTimer finalCount = count;
            finalCount.cancel();
        }
        // For a time of zero or less, CountDownTimer.start calls onFinish at once, so the coupon
        // is removed before setData returns; the callers compare list sizes to detect this.
        CountDownTimer countDownTimer = new CountDownTimer(time, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // e.g. 90061000 ms left gives times 90061 s and 1501 total minutes, so minute is
                // 1, hour 25, then day 1 and hour 1, and seconds 90061 % 60 = 1, shown as 1 day
                // and 01:01:01.
                long times = millisUntilFinished / INTERVAL;
                minute = (int) (millisUntilFinished / 1000 / 60) % 60;
                hour = (int) (millisUntilFinished / 1000 / 60) / 60;
                day = hour / 24;
                hour = hour % 24;
                if (day == 0)
                    timetv.setText("仅剩" + String
                            .format("%02d:%02d:%02d", hour, minute, times % 60));
                else
                    timetv.setText("仅剩" + day + "天" + String
                            .format("%02d:%02d:%02d", hour, minute, times % 60));
                // minute, hour and day are recalculated from millisUntilFinished at the start of
                // each tick, so the changes below only last until the next tick.
                if (times % 60 == 0) {
                    num = 59;
                    minute--;
                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if (day == 0) {
                                hour = 0;
                            } else {
                                hour = 23;
                                day--;
                                if (day < 0) {
                                    day = 0;
                                }
                            }
                        }
                    }
                    num = 0;
                } else {
                    num++;
                    if (num > 59) {
                        num = 0;
                        minute--;
                        if (minute < 0) {
                            minute = 59;
                            hour--;
                            if (hour < 0) {
                                if (day == 0) {
                                    hour = 0;
                                } else {
                                    hour = 23;
                                    day--;
                                    if (day < 0) {
                                        day = 0;
                                    }
                                }
                            }
                        }
                    }
                    if (num == 59 && minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if (day == 0) {
                                hour = 0;
                            } else {
                                hour = 23;
                                day--;
                                if (day < 0) {
                                    day = 0;
                                }
                            }
                        }
                    }
                }
            }

            // The expired coupon is removed by the index it had when setData ran, and motype goes
            // back to the first coupon.
            @Override
            public void onFinish() {
                timetv.setText("00:00:00");
                coupons.remove(positon);
                motype = 0;
                payOfferAdapter.notifyDataSetChanged();
            }
        }.start();
        countDownCounters.put(timetv.hashCode(), countDownTimer);
    }

    public long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * Cancels every countdown so no onTick or onFinish touches views or the list after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
    }

    @Override
    public void hideOfferList() {
        offerLi.setVisibility(View.GONE);
    }

    /**
     * Order id from the last successful createOrder; it is empty until then and is read by the
     * PAY_FLAG observer.
     */
    String xx = "";

    @Override
    public void onCreateSuccess(String order, int type, ShuttleOrderBean shuttleOrderBean, String payInfo) {
        xx = order;
        // Type 0 passes the structured order bean to wxpay, type 1 passes the payInfo string to
        // PayManager; any other type starts no payment.
        switch (type) {
            case 0:
                wxpay(shuttleOrderBean);
                break;
            case 1:
                new PayManager(activityThis).pay(payInfo);
                break;
        }
    }

    /**
     * Shows the product description as HTML and sets the base price; until a coupon is tapped,
     * this undiscounted price is what createOrder receives.
     */
    @Override
    public void onGetSuccess(Object data) {
        super.onGetSuccess(data);
        nameGood = (NameGood) data;
        testNameTv.setText(Html.fromHtml(nameGood.getHtml()));
        price.setText(nameGood.getPrice() + "元/次");
        namePay.setText(nameGood.getName());
        lastPrice = Double.valueOf(nameGood.getPrice());
        payBtn.setText("立即支付（" + lastPrice + "）");
    }

    /**
     * Passes the same AnalysisNeedBean on to the result screen, then closes this one.
     */
    @Override
    public void startResult() {
        Intent intent = new Intent();
        intent.setClass(activityThis, AnalysisTestNameResultActivity.class);
        intent.putExtra("bean", needBean);
        startActivity(intent);
        finishActivity();
    }

    @BindView(R.id.name_pay)
    TextView namePay;
}
