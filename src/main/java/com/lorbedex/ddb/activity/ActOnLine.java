/*
 * Shows the details of one upcoming live course and counts down to its start. The course id is
 * read from the launching intent before the views are bound. Each onResume requests the course
 * detail over HTTP, fills the labels and lecturer picture from the first result, and restarts the
 * countdown from the server's seconds value. That value is split into day, hour and minute fields,
 * which the timer's onTick prints with the remaining seconds once per second, borrowing between
 * units as minutes run out.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import okhttp3.Request;

public class ActOnLine extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView tvTeacher, tvLength, tvTime, tvName, tvPeople, tvTimeOrLength, tvIntroduce;
    private CircleImageView civ;
    /**
     * Read in dealLogicBeforeInitView and sent with every detail request; if the intent has no
     * such extra, it stays null.
     */
    private String course_id;

    private String ctype, content, startdate, length, lecturer_pic, position, lecturer, person, facility;
    private String countdown;
    private MyCountDownTimer timer;
    /**
     * Milliseconds until the start. It keeps its old value when a response has an empty countdown,
     * so a refetch without one restarts from the previous duration (0 on the first fetch).
     */
    private long countdownTime = 0;
    private final long TIME = 1000;
    private final long INTERVAL = 1000;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online);
    }

    @Override
    public void dealLogicBeforeInitView() {
        course_id = getIntent().getStringExtra("course_id");
    }

    @Override
    public void initView() {

        civ = findViewById(R.id.civ);
        tvTeacher = findViewById(R.id.tvTeacher);
        tvLength = findViewById(R.id.tvLength);
        tvTime = findViewById(R.id.tvTime);
        tvName = findViewById(R.id.tvName);
        tvPeople = findViewById(R.id.tvPeople);
        tvTimeOrLength = findViewById(R.id.tvTimeOrLength);
        tvIntroduce = findViewById(R.id.tvIntroduce);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("即将开播");

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * The string holds whole seconds. A non-numeric value makes Long.valueOf throw, and that
     * exception lands in the catch of getDataDetail, so the labels after it are not filled.
     */
    private void startCountTimeDown(String countdown) {
        if (!Miscs.isNullOrEmpty(countdown)) {
            countdownTime = Long.valueOf(countdown) * 1000;
        }
        // Worked example: countdown "3725" gives 3725000 ms, minute = 3725 / 60 = 62, and 62 % 60
        // = 2. Hour = 62 / 60 = 1, day = 0, so the display reads about 0天01:02:05.
        minute = (int) (countdownTime / (1000) / 60 % 60);
        hour = (int) (countdownTime / (1000) / 60 / 60);
        day = hour / 24;
        hour = hour % 24;
        // Each call cancels any running timer and builds a new one with the current duration.
        if (timer != null) {
            timer.cancel();
        }
        // Resets the count of ticks since the last whole-minute step, so a restarted timer does
        // not inherit the old count.
        num = 0;
        timer = new MyCountDownTimer(countdownTime, INTERVAL);
        timer.start();
    }

    /**
     * 开始倒计时后，根据间隔来调用onTick方法，时间结束后会调用onFinish方法。
     */
    int day, hour, minute;
    /**
     * Ticks counted since minute was last decremented, shared with onTick.
     */
    int num = 0;

    /**
     * Inner class so that its callbacks can write to the activity's views and to the day, hour,
     * minute and num fields.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Turns the remaining time into whole seconds; only its value mod 60 is shown, and the
            // larger units come from the fields.
            millisUntilFinished = millisUntilFinished / 1000;
            tvTime.setText(day + "天" + String.format("%02d:%02d:%02d", hour, minute, millisUntilFinished % 60));
            // When the remaining seconds fall on a multiple of 60, minute drops by one. Below 0 it
            // wraps to 59 and takes an hour, and an hour below 0 becomes 23 while taking a day, or
            // stays 0 when no days are left.
            if (millisUntilFinished % 60 == 0) {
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
                // Between whole minutes the ticks are counted, and a run of 60 such ticks also
                // steps minute down with the same borrowing.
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
                // Applies the same minute-to-hour-to-day borrow when the count sits at 59 and
                // minute has gone negative.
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

        @Override
        public void onFinish() {
            // Shows zeros without the day prefix. Cancelling and clearing the field lets onDestroy
            // and the next startCountTimeDown skip this finished timer.
            tvTime.setText("00:00:00");
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks after the activity is gone, since onTick writes to its TextView.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shows a progress dialog, then calls the course-detail endpoint with the stored sid and the
     * course id. The handler parses only when HttpHelper.DefaultRestHandler returns false.
     */
    private void getDataDetail() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "school/seedingdetail.php?" + "sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&course_id=" + course_id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // Only element 0 of the result array is read; any later elements are
                        // ignored.
                        JsonHelper.JsonNode jnResult = data.byPath("result", true);
                        JsonHelper.JsonNode jn = jnResult.get(0);
                        ctype = jn.toString("ctype", "");
                        content = jn.toString("content", "");
                        startdate = jn.toString("startdate", "");
                        length = jn.toString("length", "");
                        lecturer_pic = jn.toString("lecturer_pic", "");
                        lecturer = jn.toString("lecturer", "");
                        facility = jn.toString("facility", "");
                        position = jn.toString("position", "");
                        person = jn.toString("person", "");
                        countdown = jn.toString("countdown", "");
                        // The countdown starts before the image load and the text updates, so a
                        // failure in those later steps leaves the timer running.
                        startCountTimeDown(countdown);
                        // The lecturer picture is decoded as a Bitmap and set on the circular view
                        // when Glide delivers it.
                        Glide.with(ActOnLine.this).asBitmap().load(lecturer_pic).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                civ.setImageBitmap(resource);
                            }
                        });
                        tvTimeOrLength.setText("开课时间  " + startdate);
                        tvTeacher.setText("主讲医师  " + lecturer);
                        tvName.setText("课程名称  " + ctype);
                        tvLength.setText("课程时间  " + length);
                        tvPeople.setText(person);
                        tvIntroduce.setText(lecturer + "    " + facility + "    " + position + "\n\n" + content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after both the parsed and the unparsed path, so the dialog closes whatever
                // the response was.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the details and rebuilds the timer from the
        // server's current countdown.
        getDataDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
