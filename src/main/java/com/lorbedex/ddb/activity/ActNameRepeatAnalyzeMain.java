/*
 * Runs the baby-naming home screen. A home payload is fetched for the saved sid, and its menus,
 * hot-sale images, example images, questions and appraisals fill the grid, lists and
 * auto-scrolling recycler. Every tapped item passes its entry string through the private
 * startActivity switch, which opens a screen, checks authority first or builds a web URL.
 * couponTime starts a one-shot MyCountDownTimer; its onFinish, while isFa is 1, calls getCoupon,
 * which may show a dialog with a per-second countdown to the coupon's end time. Two recommendation
 * images shake in a loop until onDestroy sets shakeStopped and cancels the timers.
 */
package com.lorbedex.ddb.activity;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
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
import com.lorbedex.ddb.adapter.CommonProblemAdapter;
import com.lorbedex.ddb.adapter.ExhibitionPictureAdapter;
import com.lorbedex.ddb.adapter.ModularRepeatAdapter;
import com.lorbedex.ddb.adapter.RcAdapter;
import com.lorbedex.ddb.bean.CheckBean;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.NameMainBean;
import com.lorbedex.ddb.bean.NameRepeatBeanNew;
import com.lorbedex.ddb.bean.NameRepeatVBean;
import com.lorbedex.ddb.bean.UserEvaluateBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AutoScrollLayoutManager;
import com.lorbedex.ddb.view.MulteImageView;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.RecyclerMy;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.Request;

/**
 * 取名主页面
 */
public class ActNameRepeatAnalyzeMain extends BaseActivity {

    /**
     * First hot-sale image; tapping it opens hotsales[0] once the home payload has loaded.
     */
    private ImageView recommendFirstIcon;//热销推荐
    /**
     * Second hot-sale image; tapping it opens hotsales[1] when the payload has at least two.
     */
    private ImageView recommendSecondIcon;//热销推荐
    /**
     * Opens the name-creation screen through entry babyname.xtqm.
     */
    private TextView immediately;//立即起名

    /**
     * Built from bean.getMenus() when the home payload parses, so grid positions match menu
     * positions.
     */
    private ModularRepeatAdapter modularAdapter;//菜单adapter
    /**
     * Created only when the payload's ads list is non-empty.
     */
    private ExhibitionPictureAdapter pictureAdapter;//作品展示adapter
    /**
     * Holds the commonProblem list itself, so appending to that list and notifying refreshes it.
     */
    private CommonProblemAdapter commonProblemAdapter;//常见问题adapter
    /**
     * Wraps mDatas; created in initView before any data arrives.
     */
    private RcAdapter recycleAdapter;//作品展示adapter

    private MyListView exhibitionPicture;//作品展示
    private MyListView commonProblemList;//常见问题
    /**
     * Its column count is set from the menu count once the payload loads.
     */
    private MyGridView modularList;//菜单

    /**
     * Same instance held by commonProblemAdapter; questions are appended to it, not swapped for a
     * new list.
     */
    private List<NameRepeatBeanNew.QuestionsBean> commonProblem;//常见问题
    /**
     * Backing list of recycleAdapter; filled with the payload's appraisal entries.
     */
    private List<NameRepeatBeanNew.AppraiseArrBean> mDatas;//作品展示
    /**
     * Parsed home payload; null until getArticleList succeeds, and read by the click handlers to
     * resolve entries.
     */
    private NameRepeatBeanNew bean;
    private NameRepeatVBean beanV;

    private ImageView titleLeftBtn;//返回按钮
    private TextView titleCenterTv;//导航标题
    private LinearLayout titleRightBtn;//历史记录按钮
    /**
     * Navigation bar that transportStatusAn pushes below the status bar.
     */
    private RelativeLayout relativeLayoutBar;//导航
    /**
     * Receives the payload's example images through setImageList(img).
     */
    private MulteImageView pictureList;//亲宝老师说+宝贝姓名展示图片

    /**
     * Shows the appraisals, driven by AutoScrollLayoutManager.
     */
    private RecyclerMy recyclerView;//亲宝老师说+宝贝姓名展示
    /**
     * Shaken by tada in a loop: one second of animation, then a five-second pause.
     */
    private ImageView tjImg;//推荐
    /**
     * Shaken on the same six-second cycle as tjImg.
     */
    private ImageView tjImgT;//推荐

    /**
     * One-shot delay timer started by couponTime; when it finishes it triggers getCoupon.
     */
    private ActNameRepeatAnalyzeMain.MyCountDownTimer timer;
    /**
     * While 1, the delay timer's finish requests a coupon; onDestroy sets it to 0 so a late finish
     * does nothing.
     */
    private int isFa = 1;//活动是否处于生效的状态
    /**
     * Every shake restart is posted here, so one removeCallbacksAndMessages(null) drops all
     * pending restarts.
     */
    private final Handler shakeHandler = new Handler();
    /**
     * Set in onDestroy and checked when each shake ends, which stops the loop.
     */
    private boolean shakeStopped;

    /**
     * Dialog countdowns keyed by the hashCode of their TextView. The map is created in couponTime,
     * so getCoupon depends on couponTime having run first.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Example images; cleared and refilled on each load so the picture view holds only the latest
     * payload's set.
     */
    private List<NameRepeatBeanNew.ExampleImgBean> img;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_repeat_main_backups);
    }

    /**
     * 抵用券倒计时
     *
     * @param maxTime
     */
    private void couponTime(long maxTime) {
        // Created before the timer starts because the timer's finish leads to getCoupon, which
        // reads and writes this map.
        countDownCounters = new SparseArray<>();
        // With INTERVAL at 1000 ms, onTick fires about once a second. For maxTime 5000, the coupon
        // request goes out about five seconds after start.
        timer = new ActNameRepeatAnalyzeMain.MyCountDownTimer(maxTime, INTERVAL);
        timer.start();
    }

    private final long TIME = 1000;//倒计时总时长
    /**
     * Tick length in ms for the delay timer and the dialog countdown; the dialog's onTick also
     * divides by it to get whole seconds.
     */
    private final long INTERVAL = 1000;//倒计每次减去的时间间隔

    /**
     * Delay timer whose finish fires getCoupon; its ticks only record the remaining time.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * Last reported remaining time in ms, overwritten on each tick.
         */
        private long resultTime;

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resultTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // isFa is cleared in onDestroy, so a finish that still runs after the screen is gone
            // does not request a coupon.
            if (isFa == 1) {
                Log.e("优惠券发放了", "优惠券发放了");
                getCoupon();
            }
        }
    }

    //    CountDownTimer是Android提供的一个计时工具类，构造参数中有两个数字，
//    其中一个是总的倒计时间millisInFuture，另一个是countDownInterval则是倒计时的时间间隔，
//    这里是 1000 毫秒，onTick()中就会每秒调用一次，方法。
    public void cancelAllTimers() {
        // Nothing to cancel when couponTime never ran and the map was never created.
        if (countDownCounters == null) {
            return;
        }
        // Walks by index and resolves each key, because SparseArray keys are arbitrary ints rather
        // than positions.
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定时任务
        cancelAllTimers();
        // Cleared as well as cancelling timer, so an onFinish that still runs skips getCoupon.
        isFa = 0;
        if (timer != null) {
            timer.cancel();
        }
        // Stops the shake loop at its next onAnimationEnd. removeCallbacksAndMessages then drops
        // restarts already queued on shakeHandler. The two initial 2000 ms posts go through
        // separate Handler instances and are not removed here, so a shake can still start once,
        // and the flag then ends the loop.
        shakeStopped = true;
        shakeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created before the views so the adapters made in initView and dealLogicAfterInitView
        // receive these same instances.
        img = new ArrayList<>();
        commonProblem = new ArrayList<>();
        mDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleCenterTv.setText(getString(R.string.babyname));
        titleRightBtn = (LinearLayout) findViewById(R.id.title_right_btn);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen through the entry switch, which passes type "2".
                startActivity("babyname.lsjl", "", "");
            }
        });
        recommendFirstIcon = (ImageView) findViewById(R.id.recommend_first_icon);
        recommendSecondIcon = (ImageView) findViewById(R.id.recommend_second_icon);
        exhibitionPicture = (MyListView) findViewById(R.id.exhibition_picture);
        pictureList = (MulteImageView) findViewById(R.id.picture_list);
        commonProblemList = (MyListView) findViewById(R.id.common_problem_list);
        recyclerView = findViewById(R.id.recycler_my);
        modularList = (MyGridView) findViewById(R.id.modular_list);
        immediately = (TextView) findViewById(R.id.immediately);
        tjImg = findViewById(R.id.tj_img);
        tjImgT = findViewById(R.id.tj_img_t);

        exhibitionPicture.setFocusable(false);
        commonProblemList.setFocusable(false);
        modularList.setFocusable(false);
        recyclerView.setFocusable(false);

        AutoScrollLayoutManager manager = new AutoScrollLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter reads mDatas directly; getArticleList later appends to it and notifies.
        recycleAdapter = new RcAdapter(this, mDatas);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list is still empty at this point, so the target position is 0.
        recyclerView.smoothScrollToPosition(recycleAdapter.getItemCount());

        //  改变状态栏颜色
        transportStatusAn(ActNameRepeatAnalyzeMain.this, relativeLayoutBar);
        // After a 2000 ms delay the first shake of tjImg starts. Each end posts the next run 5000
        // ms later on shakeHandler, so one shake starts every 6 seconds (1 s of animation plus 5 s
        // of waiting).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same animator object is restarted for every run, so its listener is added
                // only once.
                final ObjectAnimator tada = tada(tjImg);
                tada.start();

                tada.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Checked at each end so a destroyed screen does not queue another run.
                        if (shakeStopped) {
                            return;
                        }
                        shakeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tada.start();
                            }
                        }, 5000);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
        }, 2000);

        // Same loop for tjImgT, started after the same 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final ObjectAnimator tada = tada(tjImgT);
                tada.start();

                tada.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (shakeStopped) {
                            return;
                        }
                        shakeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tada.start();
                            }
                        }, 5000);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
        }, 2000);


    }

    public static ObjectAnimator tada(View target) {
        // A shakeFactor of 1 gives rotation peaks of plus or minus 3 degrees.
        return tada(target, 1);
    }

    public static ObjectAnimator tada(View target, float shakeFactor) {
        // Keyframe fractions are of the 1000 ms duration. Scale shrinks to 0.9 by 100 ms, holds
        // until 200 ms, grows to 1.1 by 300 ms, holds through 900 ms and returns to 1 at 1000 ms.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        // Y uses the same keyframes as X so the view scales uniformly.
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation starts and ends at 0. It reaches -3 x shakeFactor at 100 ms, then flips sign
        // every 100 ms from 200 ms to 900 ms. With shakeFactor 2 the peaks are plus or minus 6
        // degrees.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0f)
        );
        // All three properties animate together on the target over 1000 ms.
        return ObjectAnimator.ofPropertyValuesHolder(target, pvhScaleX, pvhScaleY, pvhRotation).setDuration(1000);
    }



    /**
     * 透明状态栏 方法
     *
     * @param activity
     * @param relativeLayout
     */
    public static void transportStatusAn(Activity activity, View relativeLayout) {
        // setStatusBarColor exists from Lollipop on; on older versions the window and the bar are
        // left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // Layout-fullscreen lets the content draw under the status bar; the light flag
            // requests dark status bar icons over the transparent bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The bar's LayoutParams are cast to LinearLayout.LayoutParams, so its parent must be
            // a LinearLayout. The top margin is set to the status bar height, so a 72 px status
            // bar places the bar 72 px down, just below it.
            if (relativeLayout != null) {
                // 设置需要偏移的高度计算
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                // Takes the height from ScyUtil, not from this class's getStatusBarHeight.
                int statusBarHeight = ScyUtil.getStatusBarHeight(activity);
                layoutParams.setMargins(0, statusBarHeight, 0, 0);
                relativeLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when any reflective step fails, so callers get no offset rather than an
        // exception.
        int result = 0;
        try {
            // Reads the platform's internal dimension id for the status bar height by reflection,
            // then resolves that id to pixels through the app's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which is parsed from its string form before the
            // lookup.
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    private void getData() {
        // Sends the sid saved in preferences; when none is saved, an empty sid is sent.
        String url = HttpHelper.ddbUrl + "babyname/v2/getallappraise.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                // Only code "0" is parsed; the result string is converted to UserEvaluateBean and
                // parse errors are printed.
                String code = jn.toString("code", "");
                if (code.equals("0")) {
                    try {
                        Gson g = new Gson();
                        UserEvaluateBean bean = g.fromJson(jn.toString("result", ""),
                                new TypeToken<UserEvaluateBean>() {
                                }.getType());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter is bound to the empty commonProblem list before the fetch, and the response
        // later fills that same list.
        commonProblemAdapter = new CommonProblemAdapter(this, commonProblem);
        commonProblemList.setAdapter(commonProblemAdapter);
        // Starts the home fetch; its callback fills the grid, lists, images and recycler.
        getArticleList(SharedPreferenceHelper.getString(this, "sid", ""));
        immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("babyname.xtqm", "", "");
            }
        });


        // Grid positions map one-to-one to bean.getMenus(), because modularAdapter is built from
        // that list. The grid has no adapter, and so no items to tap, until bean exists.
        modularList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(bean.getMenus().get(position).getEntry(), bean.getMenus().get(position).getUrl(), bean.getMenus().get(position).getCaption());
            }
        });

        recommendFirstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon can be tapped before the payload arrives, so bean and at least one hot
                // sale are checked first.
                if (bean != null && bean.getHotsales().size() > 0) {
                    startActivity(bean.getHotsales().get(0).getEntry(), bean.getHotsales().get(0).getUrl(), bean.getHotsales().get(0).getCaption());
                }
            }
        });

        recommendSecondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a second hot sale before opening anything.
                if (bean != null && bean.getHotsales().size() > 1) {
                    startActivity(bean.getHotsales().get(1).getEntry(), bean.getHotsales().get(1).getUrl(), bean.getHotsales().get(1).getCaption());
                }
            }
        });

        //作品展示
        exhibitionPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions index bean.getAds(), the same list the picture adapter was built from.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(bean.getAds().get(position).getEntry(), bean.getAds().get(position).getUrl(), bean.getAds().get(position).getCaption());
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClickEvent(View view) {

    }

    private void startActivity(String entry, String url, String caption) {
        // Null or empty entries do nothing. Entries that match no case also fall through the
        // switch and do nothing.
        if (entry == null)
            return;
        if (entry.length() <= 0)
            return;
        Intent intent;
        // Each entry string names a destination. Most cases open a screen directly, qmgj asks the
        // server first, and WebItem builds a URL.
        switch (entry) {
            case "babyname.xtcm":
                intent = new Intent(this, ActTestName.class);
                startActivity(intent);
                break;
            case "babyname.xtqm":
                intent = new Intent(this, ActNameChild.class);
                startActivity(intent);
                break;
            case "babyname.dsqm_new"://大师取名
                intent = new Intent(this, MasterRevisionActivity.class);
                startActivity(intent);
                break;
            case "babyname.dsqm"://大师取名
                intent = new Intent(this, MasterChoiceActivity.class);
                startActivity(intent);
                break;
            case "babyname.qmgj":
                // Opens nothing until the authority check answers with code "0"; with any other
                // code the tap has no effect.
                HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/checkauthority.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jn) {
                        String code = jn.toString("code", "");
                        if (code.equals("0")) {
                            try {
                                Gson g = new Gson();
                                CheckBean bean = g.fromJson(jn.toString("result", ""),
                                        new TypeToken<CheckBean>() {
                                        }.getType());
                                // Infostaus 1 opens the tool screen; any other value opens the
                                // input screen, passing the pay status and the order id.
                                if (bean.getInfostaus() == 1) {
                                    Intent intent = new Intent();
                                    intent.setClass(ActNameRepeatAnalyzeMain.this, NamingToolActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(ActNameRepeatAnalyzeMain.this, NamingInputActivity.class);
                                    // Appending an empty string turns the pay status into text, so
                                    // 1 becomes "1".
                                    intent.putExtra("isPay", bean.getPaystatus() + "");
                                    intent.putExtra("orderId", bean.getOrder_id());
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case "babyname.btqm"://全家取名
                intent = new Intent(this, EveryBodyHelpActivity.class);
                startActivity(intent);
                break;
            case "babyname.lsjl":
                intent = new Intent(this, ActNameHistory.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case "System.WebItem"://网页链接
                intent = new Intent();
                intent.setClass(this, ActWebView.class);
                // A random int is appended as rand on each open, so repeated opens of the same
                // page get distinct URLs.
                Random r = new Random();
                // Picks the separator. With an existing query, "page?a=1" becomes
                // "page?a=1&sid=S&rand=N"; without one, "page" becomes "page?sid=S&rand=N".
                if (url.contains("?")) {
                    intent.putExtra("url", url + "&sid=" + SharedPreferenceHelper.getString(this,
                            "sid", "") + "&rand=" + r.nextInt());
                } else {
                    intent.putExtra("url", url + "?sid=" + SharedPreferenceHelper.getString(this,
                            "sid", "") + "&rand=" + r.nextInt());
                }

                intent.putExtra("caption", caption);
                startActivity(intent);
                break;
            case "main_equalsName":
                intent = new Intent(this, ActNameBeforeRepeat.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取Home2
     */
    private void getArticleList(String sid) {
        // The progress dialog stays up until the response arrives; the callback dismisses it
        // before anything else, whatever the outcome.
        DlgAndProHelper.showProgressDialog(ActNameRepeatAnalyzeMain.this);
        String getUrl = HttpHelper.ddbUrl + "babyname/v2/home2.php?sid=" + sid;

        HttpHelper.Get(getUrl, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                DlgAndProHelper.dismissProgressDialog();
                // Parsing happens only when DefaultRestHandler returns false and the code is "0";
                // in every other case the response message is shown as a toast.
                if (!HttpHelper.DefaultRestHandler(jn)) {
                    String code = jn.toString("code", "");
                    if (code.equals("0")) {
                        try {
                            Gson g = new Gson();
                            // Any exception from here on, such as a null list or a non-numeric
                            // popTime, is caught below and logged. The remaining steps are then
                            // skipped, and whatever was already filled stays on screen.
                            bean = g.fromJson(jn.toString("result", ""),
                                    new TypeToken<NameRepeatBeanNew>() {
                                    }.getType());
                            //获取优惠券时的倒计时
                            long maxTime = Long.valueOf(bean.getPopTime()) * 1000;
                            // popTime is in seconds, so "5" gives maxTime 5000 ms.
                            showAct(maxTime);
                            // Type 1 shows the history button; any other type hides it.
                            if (bean.getType() == 1) {
                                titleRightBtn.setVisibility(View.VISIBLE);
                            } else {
                                titleRightBtn.setVisibility(View.GONE);
                            }
                            // Fewer than six menus get one column each, so 3 menus give 3 columns.
                            // Six or more are capped at 5 columns, so 8 menus wrap into two rows.
                            if (bean.getMenus().size() < 6) {
                                modularList.setNumColumns(bean.getMenus().size());
                            } else {
                                modularList.setNumColumns(5);
                            }

                            modularAdapter = new ModularRepeatAdapter(ActNameRepeatAnalyzeMain.this, bean.getMenus());
                            modularList.setAdapter(modularAdapter);
                            // Each hot-sale image is loaded only if that position exists in the
                            // list, matching the checks in the icon click handlers.
                            if (bean.getHotsales().size() > 0) {
                                Glide.with(ActNameRepeatAnalyzeMain.this).load(bean.getHotsales().get(0).getImage()).into(recommendFirstIcon);
                            }
                            if (bean.getHotsales().size() > 1) {
                                Glide.with(ActNameRepeatAnalyzeMain.this).load(bean.getHotsales().get(1).getImage()).into(recommendSecondIcon);
                            }
                            List<String> imgeList = new ArrayList<>();
                            for (int i = 0; i < bean.getBanners().size(); i++) {
                                imgeList.add(bean.getBanners().get(i).getImage());

                            }
                            List<String> imgeList2 = new ArrayList<>();
                            for (int i = 0; i < bean.getBanners().size(); i++) {
                                imgeList2.add(bean.getBanners().get(i).getImage());
                            }


                            // An adapter is attached only when ads exist, and the item click
                            // handler indexes into that same ads list.
                            if (bean.getAds() != null && bean.getAds().size() > 0) {
                                pictureAdapter = new ExhibitionPictureAdapter(ActNameRepeatAnalyzeMain.this, bean.getAds());
                                exhibitionPicture.setAdapter(pictureAdapter);
                                exhibitionPicture.setVisibility(View.GONE);
                            }else {
                                exhibitionPicture.setVisibility(View.GONE);
                            }

                            // Example images are replaced, not appended, so the picture view shows
                            // only this payload's images.
                            img.clear();
                            img.addAll(bean.getExampleImg());
                            pictureList.setImageList(img);

                            // Questions and appraisals are appended to the lists the adapters
                            // already hold, and then each adapter is notified.
                            commonProblem.addAll(bean.getQuestions());
                            commonProblemAdapter.notifyDataSetChanged();
                            mDatas.addAll(bean.getAppraiseArr());
                            recycleAdapter.notifyDataSetChanged();
                            // The ticker stops while the list is empty, so it starts again here.
                            recyclerView.smoothScrollToPosition(recycleAdapter.getItemCount());
                        } catch (Exception e) {
                            // Logs the exception message under the request label.
                            Miscs.log("Http Get completeUrl:", e.getMessage() + "", Log.INFO);
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ActNameRepeatAnalyzeMain.this, jn.toString("message", ""), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActNameRepeatAnalyzeMain.this, jn.toString("message", ""), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 获取优惠券并弹窗
     * 用结束时间与当前时间(getNowTime)做差得到倒计时剩余时间
     */
    private void getCoupon() {
        // Reached from the delay timer's finish. The response's popStatus decides whether a coupon
        // dialog appears.
        String url = HttpHelper.ddbUrl + "babyname/v2/addusercoupon.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                if (!HttpHelper.DefaultRestHandler(jn)) {
                    if (jn.toString("code", "").equals("0")) {
                        try {
                            Gson g = new Gson();
                            final NameMainBean bean = g.fromJson(jn.toString("result", ""),
                                    new TypeToken<NameMainBean>() {
                                    }.getType());
                            // Only popStatus "1" builds and shows the dialog; any other value
                            // shows nothing.
                            if (bean.getPopStatus().equals("1")) {
                                View view = View.inflate(ActNameRepeatAnalyzeMain.this, R.layout.name_layout, null);
                                final Dialog dialog = new Dialog(ActNameRepeatAnalyzeMain.this, R.style.MeNameDialog);
                                TextView price = (TextView) view.findViewById(R.id.price);
                                TextView rule = (TextView) view.findViewById(R.id.rule);
                                TextView quanNamem = (TextView) view.findViewById(R.id.quan_name);
                                final TextView time = (TextView) view.findViewById(R.id.time);
                                TextView go = (TextView) view.findViewById(R.id.go);
                                TextView close = (TextView) view.findViewById(R.id.close);
                                ImageView close_bt = (ImageView) view.findViewById(R.id.close_bt);
                                price.setText(bean.getCouponInfo().getDiscount());
                                // The name line joins the product name and the purpose in
                                // parentheses, so "A" and "B" show as "A(B)".
                                quanNamem.setText(bean.getCouponInfo().getProduct_name() + "(" + bean.getCouponInfo().getPurpose() + ")");

                                //倒计时
                                long now = getNowTime();
                                // The end time must be in the yyyy-MM-dd HH:mm:ss form and is read
                                // in the device's default time zone. If parsing fails, endTime
                                // stays 0.
                                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                long endTime = 0;
                                try {
                                    Date parse = sd.parse(bean.getCouponInfo().getEndtime());
                                    endTime = parse.getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Remaining ms from now to the coupon's end; the dialog countdown
                                // runs for this long.
                                long countDown = endTime - now;
                                //取消已有的倒计时
                                CountDownTimer ct = countDownCounters.get(time.hashCode());
                                // Any timer already stored under this TextView's hashCode is
                                // cancelled before a new one takes its place.
                                if (ct != null) {
                                    ct.cancel();
                                }
                                // Stored in the map as it starts, so cancelAllTimers in onDestroy
                                // can stop it.
                                countDownCounters.put(time.hashCode(), new CountDownTimer(countDown, INTERVAL) {
                                    @Override
                                    public void onTick(long countDown) {
                                        // The shown values are recomputed from the remaining ms on
                                        // every tick. For 90061000 ms: 90061 seconds, 1501 total
                                        // minutes, minute 1, hour 25 becoming 1 with day 1,
                                        // seconds 1, shown as 仅剩1天01:01:01.
                                        long ms = countDown / INTERVAL;
                                        int totalMinutes = (int) (countDown / INTERVAL / 60);
                                        minute = totalMinutes % 60;
                                        hour = totalMinutes / 60;
                                        day = hour / 24;
                                        hour = hour % 24;
                                        // The day count is shown only when at least one whole day
                                        // remains.
                                        if (day == 0) {
                                            time.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, ms % 60));
                                        } else {
                                            time.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, ms % 60));
                                        }
                                        if (ms % 60 == 0) {
                                            num = 59;
                                            minute -= 1;
                                            if (minute < 0) {
                                                minute = 59;
                                                hour -= 1;
                                                if (hour < 0) {
                                                    if (day == 0) {
                                                        hour = 0;
                                                    } else {
                                                        hour = 23;
                                                        day -= 1;
                                                        if (day < 0) {
                                                            day = 0;
                                                        }
                                                    }
                                                }
                                            }
                                            num = 0;
                                        } else {
                                            num += 1;
                                            if (num > 59) {
                                                num = 0;
                                                minute -= 1;
                                                if (minute < 0) {
                                                    minute = 59;
                                                    hour -= 1;
                                                    if (hour < 0) {
                                                        if (day == 0) {
                                                            hour = 0;
                                                        } else {
                                                            hour = 23;
                                                            day -= 1;
                                                            if (day < 0) {
                                                                day = 0;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (num == 59 && minute < 0) {
                                                minute = 59;
                                                hour -= 1;
                                                if (hour < 0) {
                                                    if (day == 0) {
                                                        hour = 0;
                                                    } else {
                                                        hour = 23;
                                                        day -= 1;
                                                        if (day < 0) {
                                                            day = 0;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // When the time runs out, the label reads zero and the
                                        // dialog closes itself.
                                        time.setText("00:00:00");
                                        dialog.dismiss();
                                    }
                                }.start());

                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses the dialog and reminds the user that the
                                        // coupon is in their coupon list.
                                        dialog.dismiss();
                                        Toast.makeText(ActNameRepeatAnalyzeMain.this, "请到我的优惠券列表查看", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                close_bt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closes the dialog without the reminder toast.
                                        dialog.dismiss();
                                    }
                                });

                                go.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The entry address is turned into JSON and parsed back as
                                        // a JumpBean, which Globals.allJump then uses to navigate.
                                        Gson g = new Gson();
                                        JumpBean jumpBeanRight = g.fromJson(g.toJson(bean.getEntrys().getEntry_adr()), new TypeToken<JumpBean>() {
                                        }.getType());
                                        Globals.allJump(ActNameRepeatAnalyzeMain.this, jumpBeanRight);
                                    }
                                });
                                dialog.setContentView(view);
                                dialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(ActNameRepeatAnalyzeMain.this, jn.toString("message", ""), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActNameRepeatAnalyzeMain.this, jn.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Written by the dialog countdown's onTick.
     */
    int num = 0, day, hour, minute;

    public long getNowTime() {
        // Wall-clock ms since the epoch, the same scale as the parsed end time it is subtracted
        // from.
        long time = System.currentTimeMillis();
        //这就得到了当前的时间，单位是毫秒 1s=1000ms
        return time;
    }
}
