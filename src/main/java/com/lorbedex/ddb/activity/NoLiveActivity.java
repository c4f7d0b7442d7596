/*
 * Shows a course that is not live yet: the lecturer's photo and name, a background image, and a
 * status line chosen by the course status. dealLogicBeforeInitView reads the LiveBean and
 * LiveChildrenBean Intent extras and sends a GET to seedpoint.php for the course. initView binds
 * the views and pushes the title bar below the status bar, and dealLogicAfterInitView fills them
 * in. For status 1, a CountDownTimer counts down to today's start time; when it ends, it opens
 * LiveNewActivity with the same two beans and closes this screen. Timers are kept in
 * countDownCounters so that onDestroy can cancel them.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.LiveBean;
import com.lorbedex.ddb.bean.LiveChildrenBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Request;

public class NoLiveActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private LiveBean bean;
    private LiveChildrenBean liveChildrenBean;
    private TextView name;
    private AvatarImageView img;
    private TextView state;
    private TextView timetv;
    private TextView ask;
    private RelativeLayout relativeLayoutBar;
    private LinearLayout allLl;
    private int pos;
    /**
     * Running timers, keyed by the hash code of the TextView they update, so that a new countdown
     * for the same view can cancel the old one first.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_no_live_activtiy);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created before the beans are read, so the timer lookup in dealLogicAfterInitView always
        // finds a map.
        countDownCounters = new SparseArray<>();

        try{
            bean = (LiveBean) getIntent().getSerializableExtra("liveBean");
            liveChildrenBean = (LiveChildrenBean) getIntent().getSerializableExtra("liveChildrenBean");
            // The GET sends the sid from preferences, the course's schildid as course_id, and s=1;
            // the response handler does nothing. A missing extra or one of the wrong type makes
            // this throw, and the catch swallows it, so the beans can be left null.
            HttpHelper.Get(HttpHelper.ddbUrl + "school/seedpoint.php?sid="+ SharedPreferenceHelper.getString(this,"sid","")+"&course_id="+liveChildrenBean.getSchildid()+"&s="+1, null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode data) {

                }
            });
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void initView() {
        allLl = (LinearLayout) findViewById(R.id.all_ll);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        img = (AvatarImageView) findViewById(R.id.img);
        state = (TextView) findViewById(R.id.state);
        name = (TextView) findViewById(R.id.name);
        timetv = (TextView) findViewById(R.id.time);
        ask = (TextView) findViewById(R.id.ask);
        // The window is laid out under a transparent status bar, so the title bar is moved down by
        // the status bar height.
        transportStatusAn(this,relativeLayoutBar);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownCounters != null) {
            for (int i = 0; i < countDownCounters.size(); i++) {
                // Cancelling here stops a pending onFinish from starting LiveNewActivity after
                // this screen is gone.
                countDownCounters.valueAt(i).cancel();
            }
            countDownCounters.clear();
        }
    }
    @Override
    public void dealLogicAfterInitView() {
        // Loads the course's waiting image as a Bitmap and, once it is ready, sets it as the
        // background of the whole layout.
        Glide.with(this).asBitmap().load(liveChildrenBean.getSeedingwaiturl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        BitmapDrawable bd = new BitmapDrawable(resource);

                allLl.setBackground(bd);


            }
        });
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(NoLiveActivity.this,"提问",Toast.LENGTH_SHORT).show();
            }
        });
        // Everything below depends on the lecturer bean; liveChildrenBean is used without a null
        // check. Status values other than 1, 3 and 4 leave the state and time texts as the layout
        // set them.
        if(bean!=null){
            Glide.with(this).load(bean.getLecturer_pic()).into(img);
            name.setText(bean.getLecturer());
            switch (liveChildrenBean.getCoursestatus()){
                case 1:
                    state.setText("直播未开始");
                    long nowTime = getNowTime();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long longTime2 = 0;
                    Date date2;
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // The target is today's date followed by the part of displaydate before
                        // the first '-', with ':00' appended, so displaydate must start with
                        // HH:mm. For example, '19:30-20:30' gives today at 19:30:00. If parsing
                        // fails, longTime2 stays 0.
                        date2 = sdf.parse(""+calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) +"-"+ calendar.get(Calendar.DAY_OF_MONTH) + " "
                                + liveChildrenBean.getDisplaydate().split("-")[0] + ":00" );
                        longTime2 = date2.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Milliseconds until the start, passed as millisInFuture. If the start time
                    // has passed or parsing failed, the value is zero or negative, and
                    // CountDownTimer then calls onFinish at once, which opens LiveNewActivity.
                    long countDownSeconds = longTime2 - nowTime;

                    // Any earlier timer for this TextView is cancelled before a new one starts
                    // writing to it.
                    CountDownTimer countDownTimer = countDownCounters.get(timetv.hashCode());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    CountDownTimer countDownTimer1 = new CountDownTimer(countDownSeconds, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The displayed time is recomputed from millisUntilFinished on every
                            // tick. For example, 3,725,000 ms left gives s = 3725 and 62 total
                            // minutes, so minute = 2, hour = 1, day = 0, and the text is
                            // 仅剩01:02:05. With 24 hours or more left, the day count appears before
                            // the clock.
                            long s=millisUntilFinished/1000;
                            hour = (int) millisUntilFinished / 1000 / 60;
                            minute = hour % 60;
                            hour = hour / 60;
                            day=hour/24;
                            hour=hour%24;
                            if(day==0){
                                timetv.setText("仅剩"+String.format("%02d:%02d:%02d", hour, minute, s % 60));
                            }else{
                                timetv.setText("仅剩"+day+"天"+String.format("%02d:%02d:%02d", hour, minute, s % 60));
                            }

                            // This borrowing between num, minute, hour and day changes the shared
                            // fields, and the next tick replaces them by recomputing from
                            // millisUntilFinished.
                            if (s % 60 == 0) {
                                num = 59;
                                minute--;
                                if (minute < 0) {
                                    minute = 59;
                                    hour--;
                                    if (hour < 0) {
                                        if(day==0){
                                            hour=0;
                                        }else{
                                            hour=23;
                                            day--;
                                            if (day<0){
                                                day=0;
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
                                            if(day==0){
                                                hour=0;
                                            }else{
                                                hour=23;
                                                day--;
                                                if (day<0){
                                                    day=0;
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
                                            if(day==0){
                                                hour=0;
                                            }else{
                                                hour=23;
                                                day--;
                                                if (day<0){
                                                    day=0;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Passes both beans on so LiveNewActivity receives the same course,
                            // then finishes so that back navigation does not return to the
                            // countdown.
                            timetv.setText("00:00:00");
                            Intent intent = new Intent();
                                    intent.setClass(NoLiveActivity.this, LiveNewActivity.class);
                                    intent.putExtra("liveChildrenBean", liveChildrenBean);
                                    intent.putExtra("liveBean", bean);

                            startActivity(intent);
                            finish();

                        }
                    };
                    countDownTimer1.start();
                    // Stored so that onDestroy, or a later countdown for the same view, can cancel
                    // it.
                    countDownCounters.put(timetv.hashCode(), countDownTimer1);
                    break;
                case 3:
                    state.setText("开始日期");
                    // For status 3, the raw displaydate is shown with no countdown.
                    timetv.setText(liveChildrenBean.getDisplaydate());
                    break;
                case 4:
                    state.setText("直播已经结束");
                    timetv.setText("00:00 - 00:00");
                    break;
            }
        }
    }
    /**
     * Scratch fields shared across onTick calls of the running timer; hour, minute and day are
     * reassigned at the start of every tick.
     */
    private int num = 0;

    private int hour = 0;
    private int minute;
    private int day;
    /**
     * On API 21 and later, lays the window out under a transparent status bar and adds the status
     * bar height as a top margin on leftLayout. leftLayout's parent must be a LinearLayout, or the
     * LayoutParams cast fails. This version uses the stable layout flag and does not request dark
     * status bar icons. Below API 21 nothing changes.
     */
    public static void transportStatusAn(Activity activity, View leftLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (null != leftLayout) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                leftLayout.setLayoutParams(lp);
            }
        }
    }
    public long getNowTime(){
        long systemTimes = System.currentTimeMillis();
        return systemTimes;
    }
    /**
     * Gets the resource id of the platform's status_bar_height dimension by reflection on the
     * internal R$dimen class and returns its size in pixels. Any failure is printed, and 0 is
     * returned.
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
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusBarHeight;
    }
}
