/*
 * Shows one master's detail screen: a header with either a photo or a 16:9 video player, a
 * two-page pager with a segment control, and a purchase dialog that lists packages and coupons.
 * dealLogicAfterInitView starts a chain of requests: getCallNumList fills numList and, in its
 * callback, calls getPrice, which replaces the shared bean with the parsed MasterPayNewBean. Each
 * tap on pleaseIt builds a new dialog from whatever bean holds at that moment. Picking a coupon
 * calls setData, which fills the coupon card and starts a one-second countdown stored in
 * countDownCounters. The pay button reads the selection flags on the items and opens either the
 * payment screen or the naming screen.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.FragmentAdapter;
import com.lorbedex.ddb.adapter.MasterCouponAdapter;
import com.lorbedex.ddb.adapter.MasterPriceDialogNewAdapter;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.bean.MasterPayNewBean;
import com.lorbedex.ddb.fragment.CommentFragment;
import com.lorbedex.ddb.fragment.MasterFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.MasterDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AdaptViewPager;
import com.lorbedex.ddb.view.SegmentControl;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 国学大师页
 */
public class MasterDetailsActivity extends BaseActivity {
    /**
     * Read from the "type" intent extra in dealLogicBeforeInitView, with 0 when the extra is
     * absent.
     */
    private int type = 0;

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;

    private ImageView masterIcon;
    private SegmentControl segmentControl;
    public AdaptViewPager masterSelectVp;
    private TextView pleaseIt;
    private ListView lv;
    private MasterPriceDialogNewAdapter gmsSingleDialogAdapter;
    private TextView tvTitle;
    private TextView tvMessage;
    private ListView priceLv;
    private TextView pay;
    /**
     * Starts as an empty MasterPayNewBean and is replaced when getPrice parses a response; the
     * dialog and all its click handlers read package and coupon data from here.
     */
    private MasterPayNewBean bean;
    private ImageView tvCancle;
    private MasterCouponAdapter couponAdapter;
    /**
     * Filled by getCallNumList from the service-phone response; stays null if that request fails
     * or its result does not parse.
     */
    private List<CallOrdersBean> numList;

    /**
     * Card that shows the single coupon at index motype; it is shown or hidden as the opposite of
     * priceLv, the full coupon list.
     */
    private LinearLayout morenll;
    SlantedTextView labelTextOne;
    TextView price;  //价钱
    TextView rule;  //  使用规则
    TextView quanName;  //  优惠券名称
    TextView timetv;   //  优惠券结束时间
    ImageView bian;

    private JzvdStd videoplayer;
    private SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener sensorEventListener;

    /**
     * Running coupon timers, keyed by the hash code of the TextView they update, so setData can
     * find and cancel the timer for the current card before starting a new one.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * Taken from the "dSid" extra in initView; sent in the getPrice query and passed to both
     * dialog adapters and to the next activity.
     */
    private String dsid;

    /**
     * Holds the user_coupon_id, as a string, of the coupon last chosen from the list or the card.
     */
    String coupon_id = "";

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_master_details);
        // Created here so the map exists before any setData or onDestroy call uses it.
        countDownCounters = new SparseArray<CountDownTimer>();
    }

    @Override
    public void dealLogicBeforeInitView() {
        type = getIntent().getIntExtra("type", 0);
        // Placeholder so the dialog has a bean object to read before the getPrice response
        // arrives.
        bean = new MasterPayNewBean();
    }

    @Override
    public void onBackPressed() {
        try {
            // When the video player handles the back press itself, the activity stays open;
            // otherwise normal back handling finishes it.
            if (JzvdStd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Connects the accelerometer to Jzvd's auto-fullscreen listener while the activity is
            // in the foreground; onPause removes it again. Both objects are created in initView,
            // and any exception here is only logged.
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sensorManager.unregisterListener(sensorEventListener);
            // Stops and releases every Jzvd player when the activity leaves the foreground.
            JzvdStd.releaseAllVideos();
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        // dsid must be set before the dialog is opened or getPrice builds its URL.
        dsid = getIntent().getStringExtra("dSid");
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterDetailsActivity.this.finish();
            }
        });

        titleCenterTv.setText("国学大师起名");
        masterIcon = (ImageView) findViewById(R.id.master_icon);
        segmentControl = (SegmentControl) findViewById(R.id.segment_control);
        masterSelectVp = (AdaptViewPager) findViewById(R.id.master_select_vp);
        pleaseIt = (TextView) findViewById(R.id.please_it);
        videoplayer = (JzvdStd) findViewById(R.id.videoplayer);

        pleaseIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = true;
                // Timers from a previously opened dialog still point at that dialog's views, so
                // they are stopped before the view fields are reassigned below.
                cancelCountDowns();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new dialog and layout are inflated on every tap, and every dialog view field
                // (lv, priceLv, pay, morenll, price, timetv and so on) is pointed at the new
                // views.
                final MasterDialog dialog = new MasterDialog(MasterDetailsActivity.this, R.style.Dialog);
                View layout = inflater.inflate(R.layout.master_price_dialog_new, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                lv = (ListView) layout.findViewById(R.id.lv);
                priceLv = (ListView) layout.findViewById(R.id.price_lv);
                tvCancle = (ImageView) layout.findViewById(R.id.tvCancle);
                pay = (TextView) layout.findViewById(R.id.pay);
                pay.setText("支付");
                tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
                tvMessage = (TextView) layout.findViewById(R.id.tvMessage);
                LinearLayout ll_showbar = (LinearLayout) layout.findViewById(R.id.all_icon);
                morenll = (LinearLayout) layout.findViewById(R.id.morenll);

                labelTextOne = (SlantedTextView) layout.findViewById(R.id.label_text_one);
                price = (TextView) layout.findViewById(R.id.price);
                rule = (TextView) layout.findViewById(R.id.rule);
                quanName = (TextView) layout.findViewById(R.id.quan_name);
                timetv = (TextView) layout.findViewById(R.id.time);
                bian = (ImageView) layout.findViewById(R.id.bian);


                // Both adapters are bound to the lists bean holds at this moment; a later getPrice
                // response replaces bean but does not reach a dialog that is already open.
                gmsSingleDialogAdapter = new MasterPriceDialogNewAdapter(MasterDetailsActivity.this, bean.getDetList(),dsid);
                lv.setAdapter(gmsSingleDialogAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        gmsSingleDialogAdapter.setNum(position);
                        // tc_id keeps the product_id of the package row tapped last and is sent as
                        // the "delnum" extra on pay.
                        tc_id = "" + bean.getDetList().get(position).getProduct_id();
                    }
                });

                couponAdapter = new MasterCouponAdapter(MasterDetailsActivity.this, bean.getCouponList(), "" + dsid);
                priceLv.setAdapter(couponAdapter);
                priceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        couponAdapter.setNum(position);
                        coupon_id = "" + bean.getCouponList().get(position).getUser_coupon_id();
                        // motype remembers the chosen coupon so the card, the card click and
                        // onFinish all refer to the same index.
                        motype = position;
                        setData(motype);
                        isOpen = true;
                        // After a coupon is picked, the list folds back into the card; isOpen true
                        // means the card is showing.
                        morenll.setVisibility(View.VISIBLE);
                        priceLv.setVisibility(View.GONE);
                    }
                });

                // With at least one coupon, the toggle bar and the card for motype are shown and
                // the list starts hidden; with a null or empty list, the bar, card and list are
                // all hidden.
                if (bean.getCouponList() != null && bean.getCouponList().size() > 0) {
                    isOpen = true;
                    ll_showbar.setVisibility(View.VISIBLE);
                    morenll.setVisibility(View.VISIBLE);
                    priceLv.setVisibility(View.GONE);
                    setData(motype);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceLv.getLayoutParams();
                    // Lets the coupon list take the height of its rows when it is expanded.
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    priceLv.setLayoutParams(layoutParams);
                } else {
                    isOpen = false;
                    ll_showbar.setVisibility(View.GONE);
                    priceLv.setVisibility(View.GONE);
                    morenll.setVisibility(View.GONE);
                }

                ll_showbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap on the bar swaps between the single-coupon card and the full
                        // list, and isOpen records which one is visible.
                        if (isOpen) {
                            morenll.setVisibility(View.GONE);
                            priceLv.setVisibility(View.VISIBLE);
                            isOpen = false;
                        } else {
                            morenll.setVisibility(View.VISIBLE);
                            priceLv.setVisibility(View.GONE);
                            isOpen = true;
                        }
                    }
                });

                morenll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onFinish can shrink the coupon list, so motype is checked against the
                        // current size before it is used as an index.
                        if (motype >= bean.getCouponList().size()) {
                            return;
                        }
                        couponAdapter.setNum(motype);
                        coupon_id = "" + bean.getCouponList().get(motype).getUser_coupon_id();
                        setData(motype);
                    }
                });

                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取点击的是哪一个
                        int num = -1;
                        // The selected package is found from the isSelect flags on the items
                        // rather than from tc_id; if more than one is flagged, the loop keeps the
                        // last one.
                        for (int i = 0; i < bean.getDetList().size(); i++) {
                            if (bean.getDetList().get(i).isSelect()) {
                                num = i;
                            }
                        }
                        int num2 = -1;
                        // The null check inside the loop condition lets pay work when there are no
                        // coupons; num2 stays -1 then.
                        for (int i = 0; bean.getCouponList() != null && i < bean.getCouponList().size(); i++) {
                            if (bean.getCouponList().get(i).isSelect()) {
                                num2 = i;
                            }
                        }
                        // Without a flagged package only a toast is shown, and the dialog stays
                        // open.
                        if (num == -1) {
                            Toast.makeText(MasterDetailsActivity.this, "请选择支付套餐", Toast.LENGTH_SHORT).show();
                        } else {

                            Intent intent = new Intent();
                            String orderId = bean.getDetList().get(num).getOrderid();
                            String type1 = bean.getDetList().get(num).getOrderStatus();
                            // Routing: payStatus other than "1" opens PayMasterActivity; payStatus
                            // "1" with orderStatus "1" also opens PayMasterActivity; payStatus "1"
                            // with any other orderStatus (for example "2") opens
                            // MasterNameActivity.
                            if(!bean.getDetList().get(num).getPayStatus().equals("1")){
                                intent.setClass(MasterDetailsActivity.this, PayMasterActivity.class);
                            }else {
                                if(type1.equals("1")) {
                                    intent.setClass(MasterDetailsActivity.this, PayMasterActivity.class);
                                }else {
                                    intent.setClass(MasterDetailsActivity.this, MasterNameActivity.class);
                                }
                            }

                            intent.putExtra("dsid", dsid);
                            intent.putExtra("delnum", tc_id);
                            intent.putExtra("bean", bean.getDetList().get(num));
                            // The coupon extra is added only when a coupon item is flagged as
                            // selected.
                            if (num2 != -1) {
                                intent.putExtra("beanC", bean.getCouponList().get(num2));
                            }
                            intent.putExtra("orderId", orderId);
                            dialog.dismiss();
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
        });

        try {
            // Created here because onResume and onPause use both objects; a failure is only
            // logged.
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorEventListener = new Jzvd.JZAutoFullscreenListener();
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }

        setVp();
        // Puts the title bar below the status bar once the layout is drawn edge to edge.
        transportStatusAn(MasterDetailsActivity.this, relativeLayoutBar);
    }

    /**
     * On API 21 and above, lays the window content under the status bar, switches the status bar
     * to dark icons on a transparent background, and gives target a top margin equal to the status
     * bar height. target's layout params must be LinearLayout.LayoutParams because of the cast;
     * below API 21 nothing changes.
     */
    public static void transportStatusAn(Activity activity, View target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 21表示5.0
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (target != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);//需要填充状态栏高度
                target.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Reads the status_bar_height dimen id by reflection on the platform's internal R$dimen class
     * and converts it to pixels for this context. If any step throws, the exception is printed and
     * 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void dealLogicAfterInitView() {
        // A header is set only when master_icon is non-null, not the text "null" and not empty;
        // video_url is tested the same way to choose the video player over the plain image.
        if (getIntent().getStringExtra("master_icon") != null && !getIntent().getStringExtra("master_icon").equals("null") && !getIntent().getStringExtra("master_icon").equals("")) {
            if (getIntent().getStringExtra("video_url") != null && !getIntent().getStringExtra("video_url").equals("null") && !getIntent().getStringExtra("video_url").equals("")) {
                videoplayer.setVisibility(View.VISIBLE);
                masterIcon.setVisibility(View.GONE);
                // Width is the gallery width minus 30dp, and height is width/16*9 in integer math,
                // so for a 1050px width the height is 65*9 = 585px instead of about 590px.
                videoplayer.getLayoutParams().width = Globals.getXGalleryWidth(this) - ScyUtil.dip2px(this, 30);
                videoplayer.getLayoutParams().height = (Globals.getXGalleryWidth(this) - ScyUtil.dip2px(this, 30)) / 16 * 9;
                videoplayer.setUp(getIntent().getStringExtra("video_url"), "");
                // The master icon is also used as the video's thumbnail, stretched to fill the
                // player.
                Glide.with(this).load(getIntent().getStringExtra("master_icon")).into(videoplayer.thumbImageView);
                videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                videoplayer.setVisibility(View.GONE);
                masterIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(getIntent().getStringExtra("master_icon")).into(masterIcon);
            }
        }

        // Starts the request chain; getPrice runs from inside this request's callback.
        getCallNumList();
    }

    /**
     * True while the coupon card is visible and the coupon list is hidden.
     */
    boolean isOpen = true;
    /**
     * Index into the coupon list of the coupon shown on the card.
     */
    private int motype = 0;

    /**
     * Fills the coupon card from the coupon at position and starts its countdown to the coupon's
     * end time. position must be within the coupon list, and the card views must belong to the
     * open dialog.
     */
    public void setData(final int position) {
        // Status "0" gets a red label and "2" a shop-colored one; "1" and "3" change only the text
        // and keep the previous background color; any other value leaves the label as it was.
        switch (bean.getCouponList().get(position).getCoupon_status()) {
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

        price.setText(bean.getCouponList().get(position).getDiscount());
        rule.setText(bean.getCouponList().get(position).getDesc_fullredu());   //   使用规则
        quanName.setText(bean.getCouponList().get(position).getProduct_name() + "（" + bean.getCouponList().get(position).getPurpose() + "）");

        if (bean.getCouponList().get(position).isSelect()) {
            // The card's marker image follows the coupon's isSelect flag.
            bian.setImageResource(R.drawable.xei);
        } else {
            bian.setImageResource(R.drawable.wix);
        }

        long now = getNowTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long endtim = 0;
        try {
            // The end time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
            // If parsing fails, endtim stays 0, wai becomes negative, and CountDownTimer then goes
            // straight to onFinish, which removes that coupon.
            endtim = sdf.parse(bean.getCouponList().get(position).getEndtime()).getTime(); // 换成毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long wai = endtim - now;
        // The list and coupon object are captured now, so onFinish removes this exact coupon even
        // if motype has moved on.
        final List<?> couponList = bean.getCouponList();
        final Object coupon = couponList.get(position);


        // Only one timer may run for the card view; the old one is cancelled before the new one is
        // stored under the same key.
        CountDownTimer ct = this.countDownCounters.get(timetv.hashCode());
        if (ct != null) {
            ct.cancel();
        }
        // Ticks every INTERVAL (one second) until the coupon's end time.
        CountDownTimer yyy = new CountDownTimer(wai, INTERVAL) {
            public void onTick(long millisUntilFinished) {
                // Example: 90061000 ms gives 90061 s, coot 1, minute 1501 % 60 = 1, hour 25, then
                // day 1 and hour 1, so the card reads 仅剩1天01:01:01; with day 0 the day part is
                // left out.
                long totalTime = millisUntilFinished / 1000;
                int coot = (int) totalTime % 60;
                minute = (int) (millisUntilFinished / 1000) / 60;
                minute = minute % 60;
                hour = (int) (millisUntilFinished / 1000) / 60 / 60;
                day = hour / 24;
                hour = hour % 24;
                if (day == 0) {
                    timetv.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, (coot)));
                } else {
                    timetv.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, (coot)));
                }
                // These field updates run after the text has been set; each tick recomputes day,
                // hour and minute from millisUntilFinished before it displays anything.
                if ((coot) == 0) {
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
                    if (num == 59) {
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
                }
            }

            // Removes the coupon shown when setData was called, then refreshes the coupon list.
            public void onFinish() {
                // Called once the coupon's remaining time runs out, or at once if it was already
                // past.
                timetv.setText("00:00:00");
                // indexOf returns -1 if the coupon has already left the list, and then nothing is
                // removed.
                int index = couponList.indexOf(coupon);
                if (index >= 0) {
                    couponList.remove(index);
                    // Removing an earlier coupon shifts motype back so the card keeps the same
                    // coupon (motype 3, removed index 1, gives 2); removing the shown coupon
                    // resets to index 0 and either shows it or hides the card when the list is
                    // empty.
                    if (index < motype) {
                        motype--;
                    } else if (index == motype) {
                        motype = 0;
                        if (bean.getCouponList().isEmpty()) {
                            morenll.setVisibility(View.GONE);
                        } else {
                            setData(motype);
                        }
                    }
                }
                // Refreshes the coupon list rows after a possible removal.
                couponAdapter.notifyDataSetChanged();
            }
        };
        // Stored by the current timetv, so cancelCountDowns and the next setData call can stop it.
        this.countDownCounters.put(this.timetv.hashCode(), yyy);
        yyy.start();
    }

    /**
     * Shared by every running timer's onTick, which rewrites them on each tick.
     */
    int day;
    int hour;
    int minute;
    int num = 0;
    private final long TIME = 1000;
    /**
     * Countdown tick period in milliseconds.
     */
    private final long INTERVAL = 1 * 1000;

    /**
     * Wall-clock milliseconds, compared against the coupon's parsed end time.
     */
    public long getNowTime() {
        long time = System.currentTimeMillis();
        return time;
    }

    /**
     * Cancels every stored timer and empties the map so none are cancelled twice or kept after
     * their views are gone.
     */
    private void cancelCountDowns() {
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
        countDownCounters.clear();
    }

    @Override
    protected void onDestroy() {
        // Stops the coupon timers so no tick or finish touches dialog views after the activity is
        // destroyed.
        cancelCountDowns();
        super.onDestroy();
    }

    /**
     * Binds the segment control to the pager and fills it with two pages, the master details and
     * the user comments, titled in the same order; the click and page-change listeners do nothing.
     */
    private void setVp() {
        this.segmentControl.setupWithViewPager(masterSelectVp);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MasterFragment());
        fragmentList.add(new CommentFragment());
        List<String> nameList = new ArrayList<String>();
        nameList.add("国学大师详解");
        nameList.add("用户评价");
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(),
                fragmentList, nameList);
        masterSelectVp.setAdapter(mAdapter);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
            }
        });

        masterSelectVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

    /**
     * Product id of the package row tapped last; it is null until a row is tapped.
     */
    String tc_id ;
    /**
     * Shows the progress dialog and requests the master list for the stored sid; the response
     * callback continues the chain through getCallNumList, and getPrice later dismisses the
     * dialog.
     */
    private void getMasterData() {
        DlgAndProHelper.showProgressDialog(MasterDetailsActivity.this);
        String url = HttpHelper.ddbUrl
                + "babyname/dslist.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        // Called before the response is checked, so the chain continues even when
                        // this request reports an error.
                        getCallNumList();
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                Gson gson = new Gson();
                                MasterBean masterBean = gson.fromJson(node.toString("result",
                                        ""), new TypeToken<MasterBean>() {
                                }.getType());


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the service phone list for the stored sid; the callback always calls getPrice
     * first, then parses the result into numList only when DefaultRestHandler returns false.
     */
    private void getCallNumList() {
        String url = HttpHelper.ddbUrl
                + "customservice/servicephone.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        getPrice();
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                Gson gson = new Gson();
                                numList = gson.fromJson(node.toString("result",
                                        ""), new TypeToken<List<CallOrdersBean>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the package and coupon data for this sid and dsid; the progress dialog is dismissed
     * as soon as any response arrives.
     */
    private void getPrice() {
        String url = HttpHelper.ddbUrl
                + "babyname/v2/dsDetList2.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "")
                + "&dsid=" + dsid;
        HttpHelper.Get(url, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (!HttpHelper.DefaultRestHandler(node)) {
                            try {
                                Gson gson = new Gson();
                                MasterPayNewBean bean = gson.fromJson(node.toString("result",
                                        ""), new TypeToken<MasterPayNewBean>() {
                                }.getType());
                                // Replaces the shared bean only after a successful parse; on
                                // failure the old bean stays, and the next dialog opened reads
                                // whichever bean is current.
                                MasterDetailsActivity.this.bean = bean;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
