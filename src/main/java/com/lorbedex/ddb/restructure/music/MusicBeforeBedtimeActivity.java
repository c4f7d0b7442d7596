/*
 * Plays a bedtime music list with a sleep countdown. A presenter loads the items into a horizontal
 * list, and the first item starts playing at once with a 30-minute timer. Taps on the stop area or
 * on a list item keep several things in step: the three rotation animations, the play icon, each
 * item's open flag, the player and the countdown. They share the fields nowNum, isPlay, timeStop,
 * isOver and isShou. When the countdown ends, playback pauses unless the user had already paused
 * it. A bottom dialog lets the user restart the countdown with a length from 5 to 60 minutes.
 */
package com.lorbedex.ddb.restructure.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Service;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.ZtysddAdapter;
import com.lorbedex.ddb.restructure.music.adapter.MusicAdapter;
import com.lorbedex.ddb.restructure.music.entity.MusicBeforeBedtimeBean;
import com.lorbedex.ddb.restructure.music.presenter.MusicBeforeBedtimePresenter;
import com.lorbedex.ddb.restructure.music.presenter.imp.MusicBeforeBedtimePresenterImp;
import com.lorbedex.ddb.restructure.music.sync.MusicBeforeBedtimeSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyVideoYPPlayer;

import java.util.ArrayList;
import java.util.List;

public class MusicBeforeBedtimeActivity extends BaseActivity implements MusicBeforeBedtimeSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView yyRv;
    private RelativeLayout oneRl;
    private RelativeLayout twoRl;
    private ImageView img;
    private ImageView stopImg, bgMusicImg;
    private RelativeLayout stopRl;
    private TextView bbafTv;
    private List<MusicBeforeBedtimeBean.SleepMusicBean> yyData;
    private List<String> timeData;
    private MusicAdapter yyAdapter;
    private MyVideoYPPlayer txvVideo;
    /**
     * Index in yyData of the current item. It stays -1 until onSuccess selects the first item,
     * which is why the stop-area handler checks the bounds before using it.
     */
    private int nowNum = -1;
    /**
     * 1 while playing and 0 while paused. Both click handlers and onFinish read and write it.
     */
    private int isPlay = 1;

    private LinearLayout timeLl;
    private TextView timeTv;
    private CountDownTimer countDownTimer;

    /**
     * The default countdown length in milliseconds: 1,800,000 / 60,000 = 30 minutes, which matches
     * the "30:00" that onFinish shows.
     */
    private long moRenTime = 1800000;

    /**
     * Set to 1 by onFinish when the countdown ended during playback. setTimeBack clears it, so it
     * only marks a timer that has run out.
     */
    private int isOver = 0;

    /**
     * Milliseconds left on the countdown, updated on every tick. Resuming passes it back to
     * setTimeBack, so the countdown continues where it stopped.
     */
    private long timeStop = -1;

    /**
     * True after the user pauses. onFinish does nothing while it is true, so a timer that ends
     * then changes no play state.
     */
    private boolean isShou = false;

    private MusicBeforeBedtimePresenter presenter;

    /**
     * Maps the hash code of timeTv to the running timer. setTimeBack always uses that one key, so
     * the map holds at most one timer, and each call cancels the previous one first.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    // 将毫秒转化成天、时、分用到的
    int day, hour, minute;
    // 存放秒的低位数结果
    int num = 0;

    //动画
    ObjectAnimator operatingAnim1, operatingAnim2, operatingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        // Must run before initView, which looks up every view in this layout.
        setContentView(R.layout.activity_music_before_bedtime);
    }

    @Override
    public void initView() {
        //布局参数
        RelativeLayout.LayoutParams linearParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        //头部
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(MusicBeforeBedtimeActivity.this, titleBar);
        yyRv = findViewById(R.id.yy_rv);
        // Replaces the list's layout parameters: full width, height that fits its content.
        yyRv.setLayoutParams(linearParams);
        oneRl = findViewById(R.id.one_rl);
        twoRl = findViewById(R.id.two_rl);
        bgMusicImg = findViewById(R.id.bg_music_img);
        img = findViewById(R.id.img);
        stopImg = findViewById(R.id.stop_img);
        stopRl = findViewById(R.id.stop_rl);
        bbafTv = findViewById(R.id.bbaf_tv);

        timeLl = findViewById(R.id.time_ll);
        timeTv = findViewById(R.id.time_tv);

        txvVideo = findViewById(R.id.txv_video);
        // Three endless linear rotations start as soon as the views exist. oneRl turns from 360 to
        // 0 every 5 s, twoRl turns the other way in the same time, and img turns from 360 to 0
        // every 8 s. Pausing and resuming playback pauses and restarts them.
        operatingAnim = ObjectAnimator.ofFloat(oneRl, "rotation", 360, 0);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setDuration(5000);
        operatingAnim.setInterpolator(new LinearInterpolator());
        operatingAnim.setRepeatCount(ValueAnimator.INFINITE);
        operatingAnim.setRepeatMode(ValueAnimator.RESTART);
        operatingAnim.start();

        operatingAnim1 = ObjectAnimator.ofFloat(twoRl, "rotation", 0, 360);
        operatingAnim1.setInterpolator(lin);
        operatingAnim1.setDuration(5000);
        operatingAnim1.setInterpolator(new LinearInterpolator());
        operatingAnim1.setRepeatCount(ValueAnimator.INFINITE);
        operatingAnim1.setRepeatMode(ValueAnimator.RESTART);
        operatingAnim1.start();

        operatingAnim2 = ObjectAnimator.ofFloat(img, "rotation", 360, 0);
        operatingAnim2.setInterpolator(lin);
        operatingAnim2.setDuration(8000);
        operatingAnim2.setInterpolator(new LinearInterpolator());
        operatingAnim2.setRepeatCount(ValueAnimator.INFINITE);
        operatingAnim2.setRepeatMode(ValueAnimator.RESTART);
        operatingAnim2.start();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝助眠");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Horizontal list with vertical scrolling turned off.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        stopRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before data arrives, or when the list is empty, nowNum is out of range and the
                // tap is ignored.
                if (nowNum < 0 || nowNum >= yyData.size()) {
                    return;
                }
                // Paused, so resume. The player, animations, icon and the item's open flag all
                // return to playing.
                if (isPlay == 0) {
                    isPlay = 1;
                    yyData.get(nowNum).setOpen(1);
                    operatingAnim.start();
                    operatingAnim1.start();
                    operatingAnim2.start();
                    stopImg.setImageResource(R.mipmap.zt_d_up);

                    txvVideo.startVideo();
                    isShou = false;
                    // Starts a new timer for the time that was left when playback was paused, or
                    // the default length once the timer has run out.
                    if (isOver == 1) {
                        timeStop = moRenTime;
                    }
                    setTimeBack(timeStop);
                } else {
                    operatingAnim.pause();
                    operatingAnim1.pause();
                    operatingAnim2.pause();
                    isPlay = 0;
                    yyData.get(nowNum).setOpen(0);
                    stopImg.setImageResource(R.mipmap.bf_daged);

                    txvVideo.goOnPlayOnPause();
                    isShou = true;
                    // Stopping the timer freezes timeStop at the last tick's value, so resuming
                    // continues from there.
                    countDownTimer.cancel();
                }
                // Redraws the list so it shows the changed open flag.
                yyAdapter.notifyDataSetChanged();
            }
        });

        yyRv.setLayoutManager(linearLayoutManager);
        yyRv.setHasFixedSize(true);
        yyData = new ArrayList<>();
        yyAdapter = new MusicAdapter(this, yyData);
        yyRv.setAdapter(yyAdapter);

        yyAdapter.setOnItemClickListener(new MusicAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Every item tap reports the item's id to the presenter, whatever else the tap
                // does.
                presenter.recordNum(yyData.get(position).getId());
                // Once the timer has run out, any tap first starts a fresh 30-minute countdown.
                if (isOver == 1) {
                    timeStop = moRenTime;
                    setTimeBack(moRenTime);
                }
                // Tapping the current item toggles play and pause, the same as the stop area.
                if (nowNum == position) {
                    if (isPlay == 0) {
                        isPlay = 1;
                        yyData.get(nowNum).setOpen(1);
                        operatingAnim.start();
                        operatingAnim1.start();
                        operatingAnim2.start();
                        stopImg.setImageResource(R.mipmap.zt_d_up);

                        txvVideo.startVideo();
                        isShou = false;
                        setTimeBack(timeStop);
                    } else {
                        //动画暂停
                        operatingAnim.pause();
                        operatingAnim1.pause();
                        operatingAnim2.pause();
                        isPlay = 0;
                        yyData.get(nowNum).setOpen(0);
                        stopImg.setImageResource(R.mipmap.bf_daged);

                        txvVideo.goOnPlayOnPause();
                        isShou = true;
                        countDownTimer.cancel();
                    }
                    yyAdapter.notifyDataSetChanged();
                } else {
                    // A different item was tapped while paused. The old item is resumed first so
                    // the timer and animations are running again before the switch.
                    if (isPlay == 0) {
                        setTimeBack(timeStop);
                        yyData.get(nowNum).setOpen(1);
                        operatingAnim.start();
                        operatingAnim1.start();
                        operatingAnim2.start();
                        stopImg.setImageResource(R.mipmap.zt_d_up);

                        txvVideo.startVideo();
                        isShou = false;
                    }

                    // Marks the new item open and the old one closed, then shows the new item's
                    // name, background and cover image.
                    isPlay = 1;
                    yyData.get(position).setOpen(1);
                    yyData.get(nowNum).setOpen(0);
                    bbafTv.setText(yyData.get(position).getName());
                    Glide.with(MusicBeforeBedtimeActivity.this).load(yyData.get(position).getBackground()).into(bgMusicImg);
                    Glide.with(MusicBeforeBedtimeActivity.this).load(yyData.get(position).getImage_big()).into(img);
                    stopImg.setImageResource(R.mipmap.zt_d_up);

                    // The shared shape drawable takes the item's color string. Color.parseColor
                    // throws IllegalArgumentException for text it cannot parse.
                    GradientDrawable shapes = (GradientDrawable) getResources().getDrawable(R.drawable.bg_ddfhdddd);
                    shapes.setColor(Color.parseColor(yyData.get(position).getColor()));
                    // The player gets the new item's music address before it starts.
                    txvVideo.setUp(yyData.get(position).getMusic(), "");
                    txvVideo.startVideo();

                    timeLl.setBackground(shapes);

                    // nowNum changes only now, because the lines above still need the old index to
                    // close the previous item.
                    nowNum = position;
                    yyAdapter.notifyDataSetChanged();
                }
            }
        });

        // The activity is both the context and the callback. The result of getData(1) arrives in
        // onSuccess or onFail.
        presenter = new MusicBeforeBedtimePresenterImp(this, this);
        presenter.getData(1);

        //创建数据集合
        timeData = new ArrayList<>();
        // i runs from 1 to 12, giving "5分", "10分" and so on up to "60分". onRegionNum parses these
        // labels back into minutes.
        for (int i = 1; i < 13; i++) {
            timeData.add(i * 5 + "分");
        }

        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegionNum(timeTv, timeData);
            }
        });

        // The volume check divides in double. For example, with a maximum of 15 and a current
        // volume of 7, 7 / 15 ≈ 0.467, which is below 0.5, so the toast appears. Any exception
        // from the audio service is ignored, and the screen works without the hint.
        try {
            //音量
            AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
            //获取当前音频流的最大音量
            double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //获取当前音量
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume / maxVolume < 0.5d) {
                //设置提醒
                ScyToast.showTextToas(this, "当前音量比较小，请调高音量");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 弹出定时时长选择框
     *
     * @param tysJsTv
     * @param dataList
     */
    private void onRegionNum(final TextView tysJsTv, final List<String> dataList) {
        // A bottom-anchored, full-width dialog on a transparent window background. Tapping outside
        // it closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.hospital_name_dalog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = w.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(lp);
        dialog.show();
        TextView hsTestTv = (TextView) view.findViewById(R.id.hs_test);
        ListView listView = (ListView) view.findViewById(R.id.list_hs);
        listView.setAdapter(new ZtysddAdapter(dataList, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a length closes the dialog and writes the label into the time view at
                // once, before the first tick.
                dialog.dismiss();
                tysJsTv.setText(dataList.get(position));
                // The label loses "分" and is turned into milliseconds; for example, "15分" becomes
                // 15 * 1000 * 60 = 900,000. The countdown restarts even while paused, and if it
                // then ends with isShou true, onFinish does nothing.
                setTimeBack(Long.valueOf(dataList.get(position).replaceAll("分", ""))*1000*60);
            }
        });
    }

    private void setTimeBack(Long TotalTime) {
        // A new countdown always clears the finished mark.
        isOver = 0;
        // Cancels the previous timer before making a new one, so only one countdown ever updates
        // timeTv.
        countDownTimer = countDownCounters.get(timeTv.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once a second. Each tick receives the time left in milliseconds.
        countDownTimer = new CountDownTimer(TotalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved on every tick so a pause can later resume from this value.
                timeStop = millisUntilFinished;
                // The time left is split into whole seconds and minutes. For example, 1,799,000 ms
                // gives ss = 1799 and totalMinutes = 29, so minute = 29 and hour = 0.
                long ss = millisUntilFinished / 1000;
                int totalMinutes = (int) millisUntilFinished / 1000 / 60;
                minute = totalMinutes % 60;
                hour = totalMinutes / 60;
                day = hour / 24;
                hour = hour % 24;
                if (day == 0) {
                    // substring(3) drops the "HH:" part. In the example, "00:29:59" is shown as
                    // "29:59".
                    timeTv.setText((String.format("%02d:%02d:%02d", hour, minute, ss % 60)).substring(3));
                } else {
                    timeTv.setText((String.format("%02d:%02d:%02d", hour, minute, ss % 60)).substring(3));
                }
                // From here on, onTick only adjusts the day, hour, minute and num fields. The next
                // tick recomputes day, hour and minute from millisUntilFinished, while num carries
                // over: it is set to 0 on whole-minute ticks and counts up on the others.
                if (ss % 60 == 0) {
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

            // A timer that ends during playback resets the display to the default length and
            // pauses everything, as a user pause does. isOver = 1 makes the next resume or item
            // tap start a full 30-minute timer.
            public void onFinish() {
                if (!isShou) {
                    isOver = 1;
                    timeTv.setText("30:00");
                    //动画暂停
                    operatingAnim.pause();
                    operatingAnim1.pause();
                    operatingAnim2.pause();
                    isPlay = 0;
                    yyData.get(nowNum).setOpen(0);
                    stopImg.setImageResource(R.mipmap.bf_daged);

                    txvVideo.goOnPlayOnPause();
                    yyAdapter.notifyDataSetChanged();
                }
            }
        }.start();
        // Stores the timer so the next call to setTimeBack can cancel it.
        countDownCounters.put(timeTv.hashCode(), countDownTimer);
    }

    @Override
    public void onSuccess(MusicBeforeBedtimeBean bean) {
        // Replaces the whole list with the new result, so a repeated call does not keep old items.
        yyData.clear();
        yyData.addAll(bean.getSleep_music());

        // Only the first item is opened. Its visuals and music load, playback starts and the
        // default countdown begins. The other items are marked closed. An empty result leaves
        // nowNum at -1, so taps on the stop area do nothing.
        for (int i = 0; i < yyData.size(); i++) {
            if (i == 0) {
                yyData.get(i).setOpen(1);
                Glide.with(this).load(bean.getSleep_music().get(i).getBackground()).into(bgMusicImg);
                Glide.with(this).load(bean.getSleep_music().get(i).getImage_big()).into(img);
                stopImg.setImageResource(R.mipmap.zt_d_up);
                bbafTv.setText(bean.getSleep_music().get(i).getName());
                GradientDrawable shapes = (GradientDrawable) getResources().getDrawable(R.drawable.bg_ddfhdddd);
                shapes.setColor(Color.parseColor(bean.getSleep_music().get(i).getColor()));
                timeLl.setBackground(shapes);
                nowNum = i;
                txvVideo.setUp(bean.getSleep_music().get(i).getMusic(), "");
                txvVideo.startVideo();

                setTimeBack(moRenTime);
            } else {
                yyData.get(i).setOpen(0);
            }
        }

        yyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String response) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // txvVideo is set in initView. The null check covers lifecycle calls that come before it.
        if (txvVideo != null) {
            txvVideo.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (txvVideo != null) {
            // Pausing the activity pauses the player but not the countdown or the animations.
            txvVideo.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks do not keep updating views after the activity is gone. The
        // player's resources are released after that.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (txvVideo != null) {
            txvVideo.releaseAllVideos();
        }
    }
}
