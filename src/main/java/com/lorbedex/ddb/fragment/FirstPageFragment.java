/*
 * Builds and refreshes the home tab: the layout is inflated once, `initView` finds the views,
 * starts the looping shake animations and wires the fixed click handlers, and `initData` attaches
 * the list adapters. Each `onResume` sends several asynchronous `HttpHelper` requests whose
 * callbacks fill the adapters, banners, shortcut icons and news rows from the JSON they receive. A
 * draggable floating view with a countdown and a one-off popup dialog come from a separate
 * request, which runs only while `page` is 0. Click handlers read shared fields (`detailUrl`,
 * `moreUrl`, `jpData`, `isShow`) that the callbacks overwrite, so they always use the latest
 * response. `onDestroyView` stops the animations and `onDestroy` stops the countdown.
 */
package com.lorbedex.ddb.fragment;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.FirstCommentNewActivity;
import com.lorbedex.ddb.activity.IntroductionActivity;
import com.lorbedex.ddb.activity.PostingActivity;
import com.lorbedex.ddb.activity.RegisterWebActivity;
import com.lorbedex.ddb.adapter.CommentFirstPageAdapter;
import com.lorbedex.ddb.adapter.FirstFragmentAdapter;
import com.lorbedex.ddb.adapter.FirstListAdapter;
import com.lorbedex.ddb.adapter.FirstProjectAdapter;
import com.lorbedex.ddb.adapter.NewsAdapter;
import com.lorbedex.ddb.bean.ActBean;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MeBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.DragView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Several views live in two layouts: most come from the fragment layout, while the floating view's
 * image, time text and close button come from a separately inflated layout held in `dragView`.
 */
public class FirstPageFragment extends Fragment {

    private View view;

    private MyListView comment;

    private MyListView listView;

    private ScrollView scrollView;

    private MyGridView firstGridView;

    private MyGridView newsGridView;

    private MyListView listView_project;

    private LinearLayout icon_ll;

    private LinearLayout llll;

    private LinearLayout news;

    public static final int RESULT_CODE = 998;

    public ImageView titleRightBtn;

    private FirstListAdapter firstListAdapter;

    private Banner dmDetailBanner;

    private Banner newsBanner;

    private ImageView first;

    private ImageView second;

    private ImageView third;

    private LinearLayout firstToCommentList;

    private FirstFragmentAdapter adapter;

    private FirstProjectAdapter projectAdapter;

    private CommentFirstPageAdapter commentAdapter;

    private NewsAdapter newsAdapter;

    private RelativeLayout relativeLayoutBar;

    private RelativeLayout relativelayoutBar;

    private SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * Runs the delayed first start and every delayed restart of the shake loops. Because all of
     * them go through this one handler, `onDestroyView` can drop every pending start with a single
     * call.
     */
    private final Handler animHandler = new Handler();
    /**
     * Collects each shake animator once it is created, so `onDestroyView` can strip its listeners
     * and cancel it. Without the list, a running animator would keep scheduling restarts after the
     * view is gone.
     */
    private final List<ObjectAnimator> tadaAnimators = new ArrayList<>();

    /**
     * Built only the first time `getAct` gets a floating-view status of "1". Later responses reuse
     * it and only change the content and visibility of `dragView`.
     */
    private DragView mDragView;
    /**
     * Content of the floating view, inflated with no parent. It is handed to the `DragView`
     * builder in `getAct`, and both `getAct` and `setPage` toggle its visibility.
     */
    private View dragView;
    private RelativeLayout allAct;
    /**
     * Holds at most one countdown. Every path that cancels it also sets it to null, so the next
     * `startCountTimeDown` call builds a new timer with the new duration.
     */
    private MyCountDownTimer timer;
    private TextView timeTv;
    private ImageView imgView;
    private ImageView close;
    private ImageView tjImg;
    private ImageView tjImgT;
    private ImageView tjImgThird;
    private Dialog dialog;
    private TextView tzTv;
    private TextView look;
    private TextView show;
    private TextView detile;
    private TextView more;
    private LinearLayout tzLl;
    private View vLine;
    /**
     * Filled from the "news" node by `getDataList` and read at click time by the `detile` and
     * `more` listeners. Both are reset to "" when the server marks news as hidden.
     */
    private String detailUrl = "";
    private String moreUrl = "";
    /**
     * Holds the floating view's `entry_adr` as JSON, written by `getAct` and parsed back into a
     * `JumpBean` when `dragView` is clicked.
     */
    private String jpData = "";
    /**
     * Floating-view status from the last `getAct` response. `setPage` shows `dragView` only when
     * this is "1", so the default "0" keeps it hidden until a response says otherwise.
     */
    private String isShow = "0";
    /**
     * Set through `setPage`. `onResume` asks for the popup and floating view only while this is 0.
     */
    private int page = 0;
    private  final long TIME = 1000;
    /**
     * Passed to `MyCountDownTimer` as the tick spacing, so `onTick` runs about once per second.
     */
    private  final long INTERVAL = 1000;
    /**
     * Written by `MyCountDownTimer.onTick` on each tick.
     */
    int day;
    int hour;
    int minute;
    int num = 0;


    /**
     * The layout is inflated with a null parent, so `layout_` attributes on its root are not
     * resolved against `container`. `initView` must run before `initData`, because `initData` sets
     * adapters on `comment` and `listView`, which only `initView` assigns. No data is loaded here;
     * `onResume` does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_firstpage,null);
        initView();
        initData();
        return view;
    }

    /**
     * Loads the signed-in user's profile. On code "0" it stores the raw result JSON under
     * "babies", then the phone, name and icon URL from a `MeBean` under their own keys. Any
     * exception is printed and skips the saves that follow it. Any other code is ignored without a
     * message.
     */
    private void getMeMessage() {
        HttpHelper.Get(HttpHelper.ddbUrl + "personalinformation/getinformation.php?" +
                "sid="+ SharedPreferenceHelper.getString(getActivity(), "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                String code = result.toString("code","");
                if (code.equals("0")){
                    // A new helper is created on every successful response and kept in the field,
                    // and the following saves all go through it.
                    sharedPreferenceHelper = new SharedPreferenceHelper();
                    try {
                        sharedPreferenceHelper.saveString(getActivity(),"babies",result.byPath("result",false).toString());
                        Gson gson = new Gson();
                        MeBean bean = gson.fromJson(result.toString("result",""),new TypeToken<MeBean>(){}.getType());
                        sharedPreferenceHelper.saveString(getActivity(), "user_register_phone",bean.getPhone());
                        sharedPreferenceHelper.saveString(getActivity(), "user_nick_name",bean.getName());
                        sharedPreferenceHelper.saveString(getActivity(), "user_head_icon_url",bean.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * On API 21 and up, sets the view's top margin to the status bar height so it sits below the
     * status bar. It also resets the left, right and bottom margins to 0. The cast requires the
     * view to be laid out by a `LinearLayout`; any other parent throws `ClassCastException`. For a
     * null view or an older API level it does nothing.
     */
    public static void transportStatusAn(Activity act, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP  && view != null) {
            // Changing the existing params object alone does not trigger a relayout; setting it
            // back through `setLayoutParams` does.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(act), 0, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks up the internal `status_bar_height` dimension through reflection and converts it to
     * pixels for the given context. Any failure along the way, such as the class or field not
     * being found, is printed and the result is 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result=0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field holds an `int` resource id, so the boxed value is turned into text
            // and parsed back into an `int`.
            int resId = Integer.parseInt(field.get(dimens).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Finds the views in both layouts, schedules the three shake loops, sizes and styles both
     * banners, and attaches the click handlers that do not depend on server data.
     */
    private void initView() {

        relativeLayoutBar = (RelativeLayout) view.findViewById(R.id.relativeLayout_Bar);
        transportStatusAn(getActivity(), relativeLayoutBar);
        relativelayoutBar = (RelativeLayout) view.findViewById(R.id.relativelayoutBar);

        titleRightBtn = (ImageView) view.findViewById(R.id.title_right_btn);
        titleRightBtn.setVisibility(View.VISIBLE);
        firstToCommentList = (LinearLayout) view.findViewById(R.id.first_to_comment_list);
        ImageView titleLeftBtn = (ImageView) view.findViewById(R.id.title_left_btn);
        TextView titleCenterTv = (TextView) view.findViewById(R.id.title_center_tv);
        newsBanner = (Banner) view.findViewById(R.id.news_banner);
        newsGridView = (MyGridView) view.findViewById(R.id.news_gridView);

        // The view is inflated with no parent and never added to the fragment layout. It appears
        // only once `getAct` hands it to a `DragView`.
        dragView = View.inflate(getActivity(), R.layout.view_drag_firt, null);
        allAct = (RelativeLayout) dragView.findViewById(R.id.all_act);
        imgView = (ImageView) dragView.findViewById(R.id.img);
        timeTv = (TextView) dragView.findViewById(R.id.time_tv);
        close = (ImageView) dragView.findViewById(R.id.close);

        comment = (MyListView) view.findViewById(R.id.comment);
        look = (TextView) view.findViewById(R.id.look);
        show = (TextView) view.findViewById(R.id.show);
        tzTv = (TextView) view.findViewById(R.id.tz_tv);
        tzLl = (LinearLayout) view.findViewById(R.id.tz_ll);
        tjImg = (ImageView) view.findViewById(R.id.tj_img);
        vLine =  view.findViewById(R.id.v_line);
        tjImgT = (ImageView) view.findViewById(R.id.tj_img_t);
        tjImgThird = (ImageView) view.findViewById(R.id.tj_img_third);

        // Each image shakes 2000 ms after the view is built. Every end posts a restart 5000 ms
        // later, so with the 1000 ms shake one cycle lasts 6 s. The loop stops when the view is
        // destroyed.
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new animator is created inside the runnable, one per image. It goes into
                // `tadaAnimators` before starting, so `onDestroyView` can always reach it.
                final ObjectAnimator animator = tada(tjImg);
                tadaAnimators.add(animator);
                animator.start();
                // The listener is attached after `start()`. It still receives the end of this
                // first run, because the 1000 ms animation finishes on later frames.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Restarts the same animator instance, so the list never grows past one
                        // animator per image.
                        animHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animator.start();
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

        // Same loop for the third image. All three runnables are posted with the same 2000 ms
        // delay, so the images shake at the same moments.
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ObjectAnimator animator = tada(tjImgThird);
                tadaAnimators.add(animator);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animator.start();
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

        // Same loop for the middle image.
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ObjectAnimator animator = tada(tjImgT);
                tadaAnimators.add(animator);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animator.start();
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

        // Parses the latest `jpData` into a `JumpBean` and passes it to `Globals.allJump`. A parse
        // or jump failure is swallowed with no message.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                try {
                    JumpBean bean = gson.fromJson(jpData,new TypeToken<JumpBean>(){}.getType());
                    Globals.allJump(getActivity(),bean);
                } catch (Exception e) {

                }
            }
        });
        dmDetailBanner = (Banner) view.findViewById(R.id.fm_firstPage_banner);
        listView = (MyListView) view.findViewById(R.id.firstPage_myListView);
        scrollView = (ScrollView) view.findViewById(R.id.firstPage_scrollView);
        firstGridView = (MyGridView) view.findViewById(R.id.first_gridView);
        listView_project = (MyListView) view.findViewById(R.id.first_listView_project);

        icon_ll = (LinearLayout) view.findViewById(R.id.icon_ll);
        llll = (LinearLayout) view.findViewById(R.id.llll);

        firstListAdapter = new FirstListAdapter(getActivity());
        firstGridView.setAdapter(firstListAdapter);

        newsAdapter = new NewsAdapter(getActivity());
        newsGridView.setAdapter(newsAdapter);

        projectAdapter = new FirstProjectAdapter(getActivity());
        listView_project.setAdapter(projectAdapter);

        titleLeftBtn.setVisibility(View.GONE);
        titleCenterTv.setText("顶顶棒智能医疗");

        // Lists and grids nested in a scroll view can take focus when their data arrives, which
        // makes the `ScrollView` jump to them. Turning focus off keeps the scroll position steady.
        firstGridView.setFocusable(false);
        listView.setFocusable(false);
        newsGridView.setFocusable(false);
        comment.setFocusable(false);
        listView_project.setFocusable(false);

        dmDetailBanner.setDelayTime(3000);
        // The height is two fifths of the width, with the division done first. A width of 1080
        // gives 1080/5 = 216, times 2 = 432. A width of 1083 also gives 432, because 1083/5
        // truncates to 216.
        dmDetailBanner.getLayoutParams().width = Globals.getXGalleryWidth(getActivity());
        dmDetailBanner.getLayoutParams().height = Globals.getXGalleryWidth(getActivity())/5*2;
        dmDetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        dmDetailBanner.setIndicatorGravity(BannerConfig.CENTER);

        // The news banner rotates at the same 3000 ms pace but shows no position indicator.
        newsBanner.setDelayTime(3000);
        newsBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);

        first = (ImageView) view.findViewById(R.id.first);
        second = (ImageView) view.findViewById(R.id.second);
        third = (ImageView) view.findViewById(R.id.third);

        firstGridView.setFocusable(false);

        detile = (TextView) view.findViewById(R.id.detile);
        more = (TextView) view.findViewById(R.id.more);
        news = (LinearLayout) view.findViewById(R.id.news);

        String jsonStr = SharedPreferenceHelper.getString(getActivity(), "all_set", "");
        Gson gson = new Gson();
        // Both links read their URL field when clicked, not when the listener is set, so they
        // follow the most recent `getDataList` response. After a hidden-news response they open
        // with an empty URL.
        detile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterWebActivity.class)
                        .putExtra("url",detailUrl)
                );
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterWebActivity.class)
                        .putExtra("url",moreUrl)
                );
            }
        });

        // Hides the floating content and stops the countdown. Setting the field to null lets a
        // later `getAct` start a new timer.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allAct.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });

        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), FirstCommentNewActivity.class);
                startActivity(intent);
            }
        });

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PostingActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Shakes with the default factor of 1, which is ±3 degrees.
     */
    public static ObjectAnimator tada(View view) {
        return tada(view, 1f);
    }

    /**
     * Runs three keyframe tracks together on one animator for 1000 ms. Scale dips to 0.9 from 10%
     * to 20% of the run, holds at 1.1 from 30% to 90%, then returns to 1. Rotation swings between
     * negative and positive `3 * shakeFactor` degrees and ends at 0. With a factor of 2 the swing
     * is ±6 degrees. The view always ends at scale 1 and rotation 0, so repeated runs start from
     * the same state.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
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
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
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
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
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
        // Keyframe fractions scale with the 1000 ms duration, so each step of 0.1 lasts 100 ms.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation)
                .setDuration(1000);
    }

    /**
     * Shakes the view sideways by 8 pixels each way and returns it to translation 0. Interior
     * keyframes are 0.16 apart, which over 500 ms is 80 ms between direction changes.
     */
    public static ObjectAnimator nope(View view) {
        int delta = 8;
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f)
        );

        // Returns the animator without starting it.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }

    /**
     * 初始化计时展示
     */
    private void startCountTimeDown(long time) {
        if (timer == null) {
            timer = new MyCountDownTimer(time, INTERVAL);
        }
        // Each tick updates `timeTv` in `dragView`, which does not depend on this fragment still
        // having its view.
        timer.start();
    }

    /**
     * The order matters here. Pending runnables are removed first, so no delayed start or restart
     * runs. Then each animator loses its listeners before `cancel()`, because `cancel()` fires
     * `onAnimationEnd`, which would otherwise post a new restart. The list is then cleared, so a
     * new view starts with new animators.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        animHandler.removeCallbacksAndMessages(null);
        for (ObjectAnimator animator : tadaAnimators) {
            // Removing listeners here is what stops `cancel()` from scheduling one more restart.
            animator.removeAllListeners();
            animator.cancel();
        }
        tadaAnimators.clear();
    }

    /**
     * The countdown is stopped only when the fragment itself is destroyed, so it keeps running
     * across view rebuilds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fetches the home menu, and every part of the page it fills comes from the first element of
     * "result". Each section reads its own child node: "children", "necessarychildren", "news",
     * "middle_banner" and "top_news". A failure in the outer `try` skips every step after it. A
     * code other than "0" shows the server's message in a toast.
     */
    private void getDataList(){
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/menu42_new4.php?" +
                "sid="+ SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=0",null,new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                final String code = result.toString("code","");
                if (code.equals("0")){
                    JsonHelper.JsonNode content = null;
                    try {
                        // The grid gets the "children" list of the first result entry.
                        firstListAdapter.setData(result.byPath("result",true).get(0).byPath("children",true));
                        // With three or more "necessarychildren" entries, the first three icons go
                        // into the three image views. Only this branch also fills the project list
                        // and the "middle_menu" news grid.
                        if (result.byPath("result",true).get(0).byPath("necessarychildren",false).getCount() >= 3) {
                            String icon = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(0).toString("icon", "");
                            Glide.with(getActivity()).load(icon).into(first);

                            String iconSec = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(1).toString("icon", "");
                            Glide.with(getActivity()).load(iconSec).into(second);

                            String iconThi = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(2).toString("icon", "");
                            Glide.with(getActivity()).load(iconThi).into(third);

                            projectAdapter.setData(result.byPath("result",true).get(0).byPath("necessarychildren",true));
                            newsAdapter.setData(result.byPath("result",true).get(0).byPath("middle_menu",true));
                        } else {
                            // With fewer than three entries, the layout is trimmed to the count.
                            // With 0, the shortcut row container and the list are hidden. With 1,
                            // only the first icon loads and the others, plus `icon_ll`, are
                            // hidden. With 2, the third image is `INVISIBLE`, so it keeps its
                            // space in the row.
                            switch (result.byPath("result",true).get(0).byPath("necessarychildren",false).getCount()) {
                                case 0:
                                    // Both `llll` and `listView` are hidden, so the whole block
                                    // disappears when there are no entries.
                                    llll.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    break;
                                // With a single entry, the second and third images and `icon_ll`
                                // are set to `GONE`.
                                case 1:
                                    String icon = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(0).toString("icon", "");
                                    Glide.with(getActivity()).load(icon).into(first);
                                    second.setVisibility(View.GONE);
                                    third.setVisibility(View.GONE);
                                    icon_ll.setVisibility(View.GONE);
                                    break;
                                // In this case the third slot keeps its width, so the two visible
                                // icons stay in the same positions as in the three-icon layout.
                                case 2:
                                    third.setVisibility(View.INVISIBLE);
                                    String icon2 = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(0).toString("icon", "");
                                    Glide.with(getActivity()).load(icon2).into(first);

                                    String iconSec2 = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(1).toString("icon", "");
                                    Glide.with(getActivity()).load(iconSec2).into(second);

                                    String iconThi2 = result.byPath("result", true).get(0).byPath("necessarychildren", false).get(1).toString("icon", "");
                                    Glide.with(getActivity()).load(iconThi2).into(third);
                                    break;
                            }
                        }
                        // The node is captured for the click listeners below, which read entries
                        // 0, 1 and 2 when clicked. If the index is missing, the exception is
                        // caught and printed, and no screen opens.
                        content = result.byPath("result",true).get(0).byPath("necessarychildren",true);

                        final JsonHelper.JsonNode finalContent = content;
                        // Each icon opens its own entry through `Globals.startActivity`, passing
                        // that entry's "entry", "url" and "title" with `false` as the last
                        // argument.
                        first.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Globals.startActivity(getActivity(), finalContent.get(0).toString("entry",""), finalContent.get(0).toString("url",""), finalContent.get(0).toString("title",""),false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        final JsonHelper.JsonNode finalContent1 = content;
                        second.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Globals.startActivity(getActivity(), finalContent1.get(1).toString("entry",""), finalContent1.get(1).toString("url",""), finalContent1.get(1).toString("title",""),false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        final JsonHelper.JsonNode finalContent2 = content;
                        third.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Globals.startActivity(getActivity(), finalContent2.get(2).toString("entry",""), finalContent2.get(2).toString("url",""), finalContent2.get(2).toString("title",""),false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The news block has its own `try`, so a malformed "news" node does not
                        // skip the banner and top-news steps that follow.
                        try {
                            String oneIsShow = result.byPath("result",true).get(0).byPath("news",true).toString("isShow","");
                            if (oneIsShow.equals("1")) {
                                news.setVisibility(View.VISIBLE);
                                detile.setText(result.byPath("result",true).get(0).byPath("news",true).toString("newsContext", ""));
                                detailUrl = result.byPath("result",true).get(0).byPath("news",true).toString("newsUrl", "");
                                moreUrl = result.byPath("result",true).get(0).byPath("news",true).toString("moreUrl", "");
                            } else {
                                // The URLs are cleared when news is hidden, so a URL from an
                                // earlier response cannot leak into the links.
                                news.setVisibility(View.GONE);
                                detailUrl = "";
                                moreUrl = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Collects the "image" URL of each "middle_banner" entry in order. If
                        // reading fails partway, the banner still starts with the images collected
                        // so far.
                        List<String> bannerData1 = new ArrayList<>();

                        try {
                            for (int i = 0; i < result.byPath("result",true).get(0).byPath("middle_banner",true).getCount(); i++) {
                                bannerData1.add(result.byPath("result",true).get(0).byPath("middle_banner",true).get(i).toString("image",""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The click position from the banner indexes into "middle_banner" of this
                        // same response. That entry's "entry_adr" string is parsed as JSON into a
                        // `JumpBean`.
                        newsBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int arg0) {
                                try {
                                    Gson gson = new Gson();
                                    JumpBean bean = gson.fromJson(result.byPath("result",true).get(0).byPath("middle_banner",true).get(arg0).toString("entry_adr",""),new TypeToken<JumpBean>(){}.getType());
                                    Globals.allJump(getActivity(),bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // `FIT_XY` stretches each image to fill its page, ignoring its aspect
                        // ratio.
                        newsBanner.setImages(bannerData1).setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(context).load(path).into(imageView);
                            }
                        }).start();

                        // A "top_news" status of "0" hides the top-news row and its divider. Any
                        // other value shows them. The `tzTv` text is hidden in both cases.
                        boolean isTop = result.byPath("result",true).get(0).byPath("top_news",true).toString("status","").equals("0");
                        if (isTop) {
                            tzTv.setVisibility(View.GONE);
                            tzLl.setVisibility(View.GONE);
                            vLine.setVisibility(View.GONE);
                        } else {
                            tzTv.setVisibility(View.GONE);
                            tzLl.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.VISIBLE);
                        }

                        // Like the banner, this parses "top_news" `entry_adr` from the captured
                        // response at click time.
                        tzLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Gson gson = new Gson();
                                    JumpBean bean = gson.fromJson(result.byPath("result",true).get(0).byPath("top_news",true).toString("entry_adr",""),new TypeToken<JumpBean>(){}.getType());
                                    Globals.allJump(getActivity(),bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // The toast shows the response's "message", or an empty text when it has none.
                    Toast.makeText(getActivity(), result.toString("message",""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Attaches empty adapters for the comment and history lists. `getHistory` later fills the
     * history adapter.
     */
    private void initData(){
        commentAdapter = new CommentFirstPageAdapter(getActivity());
        comment.setAdapter(commentAdapter);

        adapter = new FirstFragmentAdapter(getActivity());
        listView.setAdapter(adapter);

        firstToCommentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),IntroductionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the default display's width in pixels from the activity's window manager.
     */
    private int getXGalleryWidth() {
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * Every resume reloads the menu, profile, history and top banner. The popup and floating view
     * are requested only while `page` is 0. The requests run in parallel and their callbacks can
     * arrive in any order, so each one writes only its own views.
     */
    @Override
    public void onResume() {
        super.onResume();
        // `setPage` changes `page` from outside. A resume while it is nonzero keeps the floating
        // view exactly as it was.
        if (page == 0) {
            getAct();
        }
        getDataList();
        getMeMessage();
        getHistory();
        getImages();
    }

    /**
     * Asks for the first page of five history items and hands the whole "result" node to the
     * adapter. Any other code shows the server's message in a toast.
     */
    private void getHistory(){
        HttpHelper.Get(HttpHelper.ddbUrl + "push/getnewslist.php?" +
                "sid="+ SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=5",null,new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                final String code = result.toString("code","");
                if (code.equals("0")){
                    try {
                        adapter.setData(result.byPath("result",false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getActivity(), result.toString("message",""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the top banner from "result" without checking "code". A response without a readable
     * "result" leaves the image list empty.
     */
    private void getImages(){
        HttpHelper.Get(HttpHelper.ddbUrl + "ad/list42_new.php?" +
                "sid="+ SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=1",null,new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                List<String> bannerData1 = new ArrayList<>();

                try {
                    for (int i = 0; i < result.byPath("result",true).getCount(); i++) {
                        bannerData1.add(result.byPath("result",true).get(i).toString("image",""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The banner's click position indexes the same "result" array. Its "caption" is
                // passed as the title.
                dmDetailBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int arg0) {
                        try {
                            Globals.startActivity(getActivity(),result.byPath("result",true).get(arg0).toString("entry",""),result.byPath("result",true).get(arg0).toString("url",""),result.byPath("result",true).get(arg0).toString("caption",""), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                dmDetailBanner.setImages(bannerData1).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();
            }
        });
    }

    /**
     * Handles two parts of one response. "popup" shows a dialog once, while "floatpop" sets up the
     * floating view and its countdown. Any exception, such as a bad color, a non-numeric time or a
     * missing node, is printed and skips the steps after it.
     */
    private void getAct(){
        HttpHelper.Get(HttpHelper.ddbUrl + "activity/adpopup.php?" +
                "sid="+ SharedPreferenceHelper.getString(getActivity(), "sid", ""),new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                final String code = result.toString("code","");
                if (code.equals("0")){
                    try {
                        Gson gson = new Gson();
                        ActBean bean = gson.fromJson(result.byPath("result",true).toString(),new TypeToken<ActBean>(){}.getType());
                        // The dialog gets the popup's images but is handed the floating view's
                        // `entry_adr` as its jump target.
                        if (bean.getPopup().getStatus() != null && bean.getPopup().getStatus().equals("1")) {
                            String nextJson = new Gson().toJson(bean.getFloatpop().getEntry_adr());
                            publicDialog(bean.getPopup().getImg(),bean.getPopup().getImg_x(),nextJson);
                        }
                        // The status is stored before it is checked, so `setPage` can later decide
                        // visibility without a new request.
                        isShow = bean.getFloatpop().getStatus();
                        if (bean.getFloatpop().getStatus() != null && bean.getFloatpop().getStatus().equals("1")) {
                            Glide.with(getActivity()).load(bean.getFloatpop().getImg()).into(imgView);
                            Gson gson1 = new Gson();
                            jpData = gson1.toJson(bean.getFloatpop().getEntry_adr());
                            // `Color.parseColor` throws for text it cannot parse. The outer
                            // `catch` then skips the background, view build and countdown steps
                            // below.
                            timeTv.setTextColor(Color.parseColor(bean.getFloatpop().getColor()));
                            // The background image is loaded as a bitmap and applied only on API
                            // 16 and up, where `View.setBackground` exists.
                            Glide.with(getActivity()).asBitmap()
                                    .load(bean.getFloatpop().getF_blockground()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        timeTv.setBackground(drawable);
                                    }
                                }
                            });

                            // Only the first "1" status builds the drag view. It starts at screen
                            // width minus `dip2px(130)` from the left and screen height minus
                            // `dip2px(210)` from the top, and does not snap to an edge.
                            if (mDragView == null) {
                                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                                int width = wm.getDefaultDisplay().getWidth();
                                int height = wm.getDefaultDisplay().getHeight();
                                mDragView = new DragView.Builder()
                                        .setActivity(getActivity())
                                        .setDefaultLeft(width - ScyUtil.dip2px(getActivity(), 130))
                                        .setNeedNearEdge(false)
                                        .setDefaultTop(height - ScyUtil.dip2px(getActivity(), 210))
                                        .setView(dragView)
                                        .build();
                            }
                            // Any running countdown is dropped first, so `startCountTimeDown`
                            // builds a new timer with this response's duration.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // `getTimes()` is parsed as milliseconds and used as the countdown
                            // length.
                            startCountTimeDown(Long.valueOf(bean.getFloatpop().getTimes()));
                            dragView.setVisibility(View.VISIBLE);
                        } else {
                            dragView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Records the current page and, once `dragView` exists, shows it only on page 0 with a stored
     * status of "1". Before `onCreateView` has run, only the field changes, and that affects the
     * next `onResume`.
     */
    public void setPage(int page) {
        this.page = page;
        if (dragView != null) {
            // `isShow` comes from a server response, so a status that was never set stays at its
            // default "0" and keeps the view hidden.
            if (page == 0 && isShow.equals("1")) {
                dragView.setVisibility(View.VISIBLE);
            } else {
                dragView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An inner class, so each tick writes the fragment's `day`, `hour`, `minute` and `num` fields
     * and updates `timeTv`, and finishing updates `allAct` and `timer`.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 毫秒
         *                          <p>
         *                          例如 countDownInterval=1000 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59 seconds.
            long mSeconds = millisUntilFinished / 1000;
            minute = (int) ((millisUntilFinished / 1000) / 60);
            hour = minute / 60;
            day = hour / 24;
            // For non-negative values this works the same as always taking the remainder, leaving
            // hours between 0 and 23.
            if (hour >= 24) {
                hour = hour%24;
            }
            minute = minute % 60;
            // With no whole day left, only the time is shown. Otherwise the day count and a fixed
            // suffix come before it.
            if (day == 0) {
                String str = String.format("%02d:%02d:%02d", hour, minute, mSeconds % 60);
                timeTv.setText(str);
            } else {
                String str = String.format("%02d:%02d:%02d", hour, minute, mSeconds % 60);
                timeTv.setText(day + "天" + str);
            }

            if (mSeconds % 60 == 0) {
                num = 59;
                minute = minute - 1;
                if (minute < 0) {
                    minute = 59;
                    hour = hour - 1;
                    if (hour < 0) {
                        if (day == 0) {
                            hour = 0;
                        } else {
                            hour = 23;
                            day = day - 1;
                            if (day < 0) {
                                day  = 0;
                            }
                        }
                    }
                }
                num = 0;
            } else {
                num = num + 1;
                if (num > 59) {
                    num = 0;
                    minute = minute - 1;
                    if (minute < 0) {
                        minute = 59;
                        hour = hour - 1;
                        if (hour < 0) {
                            if (day == 0) {
                                hour = 0;
                            } else {
                                hour = 23;
                                day = day - 1;
                                if (day < 0) {
                                    day = 0;
                                }
                            }
                        }
                    }
                }
                if (num == 59 && minute < 0) {
                    minute = 59;
                    hour = hour - 1;
                    if (hour < 0) {
                        if (day == 0) {
                            hour = 0;
                        } else {
                            hour = 23;
                            day = day-1;
                            if (day < 0) {
                                day = 0;
                            }
                        }
                    }
                }
            }

        }

        /**
         * Shows zeros and hides the floating content, while `dragView` itself keeps its
         * visibility.
         */
        @Override
        public void onFinish() {
            timeTv.setText("00:00:00");
            allAct.setVisibility(View.GONE);
            // The cancel call here does no harm on a finished timer. Setting the field to null
            // lets the next `getAct` create a new countdown.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Inflates new content on each call but reuses one `Dialog`, created the first time with the
     * `Main_Dialog` style. Both images load through Glide bound to this fragment.
     */
    private void publicDialog(String img,String xImg,String nextJson) {
        View view = View.inflate(getActivity(), R.layout.main_public_dialog, null);
        // Because the dialog object persists, the close and logo listeners below dismiss whichever
        // content it currently shows.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.Main_Dialog);
        }
        ImageView close = (ImageView) view.findViewById(R.id.close);
        ImageView logo = (ImageView) view.findViewById(R.id.img);
        // The "close" view shows the popup's second image URL.
        Glide.with(this).load(img).into(logo);
        Glide.with(this).load(xImg).into(close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is dismissed before the jump, so it is closed even when `nextJson` fails to
        // parse. That failure is swallowed without a message.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Gson gson = new Gson();
                    JumpBean bean = gson.fromJson(nextJson,new TypeToken<JumpBean>(){}.getType());
                    Globals.allJump(getActivity(),bean);
                } catch (Exception e) {

                }
            }
        });

        // Setting the content replaces whatever an earlier call put in the reused dialog, so it
        // always shows the newest images.
        dialog.setContentView(view);
        dialog.show();
    }

}
