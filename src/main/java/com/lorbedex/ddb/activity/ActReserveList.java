/*
 * Shows the products for the manufacturer id passed in the intent, with a logo and an optional
 * video played by AliVcMediaPlayer on a SurfaceView. Each fetch of type "0" or "1" comes from the
 * radio group. It rebuilds the list and adapter and then recreates the player, so switching tabs
 * discards any playback. Tapping iv_play restarts the video from its start. A Handler loop
 * refreshes time labels and the seek bar every second, and MyTimer shows the control bar for three
 * seconds after a tap. When the video completes, a dialog closes the screen, and onDestroy stops
 * both timers and destroys the player.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ReserveListAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.ReserveListBean;
import com.lorbedex.ddb.util.CleanLeakUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 品牌列表
 *
 */

public class ActReserveList extends BaseActivity {

    private static final String TAG = "ActReserveList";

    RadioButton bondedArea;
    ListView lv_reserve;
    RadioGroup rgGroup;
    RadioButton overseas;
    TextView tv_overseas;
    TextView tv_bondedArea;

    ReserveListAdapter mReserveListAdapter;

    List<ReserveListBean> mReserveListBeenList;

    /**
     * manUid comes from the "id" extra and chooses the title and the manuid query value; purchase
     * is passed unchanged to every ActGoodsDetail started from the list.
     */
    String manUid, purchase;
    private SurfaceView mSurfaceView;
    private AliVcMediaPlayer mPlayer;
    /**
     * Replaced from the "movie" field on each successful fetch; when it is null or empty, start()
     * skips prepareAndPlay and only sets scaling and volume.
     */
    private String videoUrl;
    private ImageView ivPlay, iv_play, iv_movie, iv_logo;
    private ImageView ivBig; // 全屏
    private LinearLayout llControl; // 控制按钮
    /**
     * Tracks which icon ivPlay shows: iv_play sets it true, and each ivPlay tap flips it and calls
     * play or pause to match.
     */
    private boolean isPlay = false;
    private boolean isBig = false;

    private TextView currentPosition, totalDuration;
    private SeekBar progressBar;

    private boolean isShow = false; // 控制按钮栏是否显示
    private RelativeLayout vi;

    private MyTimer myTimer = new MyTimer(3000, 1000); // 3秒后自动隐藏控制按钮栏
    private TextView titleCenterTv;
    private Button titleLeftBtn;
    /**
     * Set true only in onCompleted and never reset here; after that, user seeks leave inSeek
     * false.
     */
    private boolean isCompleted = false;
    /**
     * While true, showVideoProgressInfo leaves the labels and bar alone, so a user drag is not
     * overwritten by the old position; onSeekCompleted and onPrepared clear it.
     */
    private boolean inSeek = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_reserve_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // With no "id" extra manUid is null: the title falls back to the default, and string
        // concatenation puts "null" into the request URL.
        manUid = getIntent().getStringExtra("id");
        purchase = getIntent().getStringExtra("purchase");
    }

    @Override
    public void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        llControl = (LinearLayout) findViewById(R.id.llControl);
        vi = (RelativeLayout) findViewById(R.id.vi);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_movie = (ImageView) findViewById(R.id.iv_movie);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        lv_reserve = (ListView) findViewById(R.id.lv_reserve);

        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ivPlay = (ImageView) this.findViewById(R.id.ivPlay);
        ivPlay.setImageResource(R.mipmap.live_play);
        ivBig = (ImageView) this.findViewById(R.id.ivBig);
        currentPosition = (TextView) findViewById(R.id.currentPosition);
        totalDuration = (TextView) findViewById(R.id.totalDuration);
        progressBar = (SeekBar) findViewById(R.id.progress);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only "18" and "19" set a title; any other non-empty id leaves the title view unchanged.
        if (!Miscs.isNullOrEmpty(manUid)) {
            switch (manUid) {
                case "18":
                    titleCenterTv.setText("爱他美/Aptamil");
                    break;
                case "19":
                    titleCenterTv.setText("喜宝/Hipp");
                    break;
            }
        } else {
            titleCenterTv.setText("品牌列表");
        }

        bondedArea = (RadioButton) findViewById(R.id.bondedArea);
        overseas = (RadioButton) findViewById(R.id.overseas);
        rgGroup = (RadioGroup) findViewById(R.id.rgGroup);
        tv_overseas = (TextView) findViewById(R.id.tv_overseas);
        tv_bondedArea = (TextView) findViewById(R.id.tv_bondedArea);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity itself is the listener for these three views, and onClickEvent switches on
        // their ids.
        iv_play.setOnClickListener(this);
        tv_overseas.setOnClickListener(this);
        tv_bondedArea.setOnClickListener(this);

        // The first load uses type "0" directly; later loads come only from radio group changes.
        getGoodsList(manUid, "0");

        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Used only in the log line below; the requests pass their own literals.
                String type = "";
                switch (checkedId) {
                    case R.id.overseas://海外
                        type = "0";
                        getGoodsList(manUid, "0");
                        break;
                    case R.id.bondedArea://保税区
                        type = "1";
                        getGoodsList(manUid, "1");
                        break;
                }
                Log.i("onCheckedChanged", "onCheckedChanged: " + type);
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles playback and then cancels and restarts MyTimer, so the control
                // bar stays up for three seconds after the latest tap.
                if (!isPlay) {
                    mPlayer.play();
                    ivPlay.setImageResource(R.mipmap.live_pause);
                    isPlay = true;
                } else {
                    ivPlay.setImageResource(R.mipmap.live_play);
                    mPlayer.pause();
                    isPlay = false;
                }
                if (myTimer != null) {
                    myTimer.cancel();
                }
                myTimer.start();
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made by showVideoProgressInfo also reach this callback with
                // fromUser false, so the check keeps the one-second refresh from seeking the
                // player. progress is in the same units as getDuration, because that value is used
                // as the bar's max.
                if (fromUser) {
                    if (mPlayer != null) {
                        mPlayer.seekTo(progress);
                        // Before completion, a seek freezes the progress display until
                        // onSeekCompleted or onPrepared clears inSeek; after completion inSeek
                        // stays false, so the display keeps updating.
                        if (isCompleted) {
                            inSeek = false;
                        } else {
                            inSeek = true;
                        }
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The surface callback is registered after the first fetch has started. A player that
        // already exists when the surface is created is attached to it there.
        setSurfaceView();
    }

    private void getGoodsList(String uid, String type) {
        // A fresh list is assigned when the request is sent and filled in the callback; the row
        // click listener reads this field when a click happens.
        mReserveListBeenList = new ArrayList<>();
        // sid comes from shared preferences with an empty default; uid and type are appended
        // without URL encoding.
        String url = HttpHelper.ddbUrl + "shopping/mall/purchaseproduct.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&manuid=" + uid + "&type=" + type;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode results) {
                // The body is parsed only when DefaultRestHandler returns false; otherwise the
                // list, logo and player stay as they were.
                if (!HttpHelper.DefaultRestHandler(results)) {
                    try {
                        JsonHelper.JsonNode node = results.byPath("result", true);
                        videoUrl = node.toString("movie", "");
                        Glide.with(getApplicationContext()).load(node.toString("logo", "")).into(iv_logo);
                        iv_play.setVisibility(View.VISIBLE);
                        JsonHelper.JsonNode node1 = node.byPath("list", true);
                        // Every field defaults to an empty string when an item lacks it, so items
                        // with missing keys still produce a bean.
                        for (int i = 0; i < node1.getCount(); i++) {
                            ReserveListBean reserveListBean = new ReserveListBean();
                            reserveListBean.setProduct_id(node1.get(i).toString("product_id", ""));
                            reserveListBean.setImage(node1.get(i).toString("image", ""));
                            reserveListBean.setFlag(node1.get(i).toString("flags", ""));
                            reserveListBean.setName(node1.get(i).toString("name", ""));
                            reserveListBean.setTitle(node1.get(i).toString("title", ""));
                            reserveListBean.setPrice(node1.get(i).toString("price", ""));
                            reserveListBean.setLocation(node1.get(i).toString("location", ""));
                            mReserveListBeenList.add(reserveListBean);
                        }
                        // Sorting uses ReserveListBean's natural ordering, so it must implement
                        // Comparable. The adapter and click lookups both use this sorted order.
                        Collections.sort(mReserveListBeenList);
                        mReserveListAdapter = new ReserveListAdapter(SoftApplication.getContext(), mReserveListBeenList);
                        lv_reserve.setAdapter(mReserveListAdapter);

                        mReserveListAdapter.setOnLayoutClickListener(new ReserveListAdapter.onLayoutClickListener() {
                            @Override
                            public void onLayoutClick(int i) {
                                Intent intent = new Intent(ActReserveList.this, ActGoodsDetail.class);
                                // i is a position in the sorted list that was given to the
                                // adapter, so it picks the same bean the row shows.
                                intent.putExtra("id", mReserveListBeenList.get(i).getProduct_id());
                                intent.putExtra("purchase", purchase);
                                startActivity(intent);
                            }
                        });

                    } catch (Exception e) {
                        // A parse failure is only printed; beans added before it remain in the
                        // list, and initVodPlayer below still runs because it sits outside the
                        // try.
                        e.printStackTrace();
                    }
                    // The player is rebuilt after every successful fetch, including radio
                    // switches, so earlier playback is stopped and destroyed.
                    initVodPlayer();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Hides the vi layout and iv_movie for the video area, and sets the pause icon
                // because replay starts playback.
                vi.setVisibility(View.GONE);
                // replay stops and then calls prepareAndPlay again, so the video always begins
                // from the start.
                replay();
                ivPlay.setImageResource(R.mipmap.live_pause);
                isPlay = true;
                iv_movie.setVisibility(View.GONE);
                break;
            case R.id.tv_overseas:
                // Tapping a label checks its radio button, which fires the group listener and
                // reloads the list for that type.
                overseas.setChecked(true);
                break;
            case R.id.tv_bondedArea:
                bondedArea.setChecked(true);
                break;
        }
    }

    private void setSurfaceView() {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
                if (mPlayer != null) {
                    // mPlayer is null until the first fetch succeeds, so early surface creation
                    // only logs.
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });

        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN while vi is hidden (video started) starts the control-bar
                // countdown. Returning true consumes every touch on the surface.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //点击
                        if (vi.getVisibility() == View.GONE) {
                            myTimer.start();
                        }
                        break;
                }
                return true;
            }
        });
    }

    // 播放视频
    private void start() {
        if (mPlayer != null) {
            mPlayer.setDefaultDecoder(0);
            // An empty URL skips preparation, but scaling and volume are still applied to the
            // player.
            if (!Miscs.isNullOrEmpty(videoUrl)) {
                mPlayer.prepareAndPlay(videoUrl);
            }
            mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mPlayer.setVolume(50);
        }
    }

    // 暂停播放视频
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    // 停止播放视频，停止后再播放会重新开始播放
    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    // 继续播放视频
    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    // 销毁player，销毁后再播放需要重新创建player
    private void destroy_2() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    // 重新播放视频
    private void replay() {
        // Stopping first lets prepareAndPlay begin a fresh run instead of joining a running one.
        stop();
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The refresh loop is removed first so no queued message calls the player after destroy.
        // stop and destroy_2 both stop the player, and the timer is cancelled more than once.
        stopUpdateTimer();
        stop();
        destroy_2();
        if (myTimer != null) {
            myTimer.cancel();
        }
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    private void initVodPlayer() {
        // Only one player exists at a time; the previous one is stopped and destroyed before a new
        // one is bound to mSurfaceView.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {

            @Override
            public void onPrepared() {
                // Preparation ends any pending seek and starts the one-second refresh loop through
                // showVideoProgressInfo.
                inSeek = false;
                showVideoProgressInfo();
            }
        });
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {

            @Override
            public void onFrameInfoListener() {
                // Reads timing entries from the player's debug map; only find-stream and
                // open-stream are logged, together with create_player truncated to a long. A
                // non-numeric entry would throw NumberFormatException from Double.parseDouble.
                Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
                long createPts = 0;
                if (debugInfo.get("create_player") != null) {
                    String pts = debugInfo.get("create_player");
                    createPts = (long) Double.parseDouble(pts);
                }
                if (debugInfo.get("open-url") != null) {
                    String openPts = debugInfo.get("open-url");
                    double open_pts = Double.parseDouble(openPts);
                }
                if (debugInfo.get("find-stream") != null) {
                    String findPts = debugInfo.get("find-stream");
                    Log.d(TAG + "lfj0914", "find-Stream time =" + findPts + " , createpts = " + createPts);
                    double find_pts = Double.parseDouble(findPts);
                }
                if (debugInfo.get("open-stream") != null) {
                    String openPts = debugInfo.get("open-stream");
                    Log.d(TAG + "lfj0914", "open-Stream time =" + openPts + " , createpts = " + createPts);
                    double open_pts = Double.parseDouble(openPts);
                }

            }
        });
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {

            @Override
            public void onError(int errorCode, int errorExtra) {

            }
        });
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted--- ");
                // The final refresh runs before stopUpdateTimer because showVideoProgressInfo
                // always reschedules itself. Reversing them would leave the loop running after the
                // end.
                isCompleted = true;
                showVideoProgressInfo();
                stopUpdateTimer();
                // Confirming the end-of-video dialog closes this screen as well as the dialog.
                DlgAndProHelper.showOneBtnDialog(ActReserveList.this, "温馨提示", "视频已播放结束！", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }

        });

        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {

            @Override
            public void onSeekCompleted() {
                // Re-enables progress display updates once the player has finished seeking.
                inSeek = false;
            }
        });

        mPlayer.setStopedListener(new MediaPlayer.MediaPlayerStopedListener() {

            @Override
            public void onStopped() {

            }
        });

        mPlayer.setBufferingUpdateListener(new MediaPlayer.MediaPlayerBufferingUpdateListener() {
            @Override
            public void onBufferingUpdateListener(int percent) {
                Log.d(TAG, "onBufferingUpdateListener--- " + percent);
                // Buffering progress is shown as the seek bar's secondary progress.
                updateBufferingProgress(percent);
            }
        });
        mPlayer.enableNativeLog();
    }

    /**
     * Each message calls showVideoProgressInfo, which posts the next message, so the loop keeps
     * running every second until stopUpdateTimer removes it.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void updateBufferingProgress(int percent) {
        // For example, a duration of 120000 and percent 25 gives 120000 * 25 = 3000000, then / 100
        // = 30000. The first multiply is int arithmetic, before the float factor.
        int bufferedPosition = (int) (mPlayer.getDuration() * percent * 1.0f / 100.0f);
        progressBar.setSecondaryProgress(bufferedPosition);
    }


    /**
     * 显示进度信息
     */
    private void showVideoProgressInfo() {
        // The labels and bar change only while playing and not seeking. The timer is rescheduled
        // either way, so the loop keeps polling while paused.
        int currentTime = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (mPlayer.isPlaying() && !inSeek) {
            currentPosition.setText(CleanLeakUtils.formatTime(currentTime));
            totalDuration.setText(CleanLeakUtils.formatTime(duration));
            progressBar.setMax(duration);
            progressBar.setProgress(currentTime);
        }
        startUpdateTimer();
    }

    /**
     * 启动定时器
     */
    private void startUpdateTimer() {
        // Removing pending messages first keeps at most one refresh queued, even when onPrepared,
        // onCompleted and the handler all call this.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }


    private void stopUpdateTimer() {
        // Drops the queued refresh, which breaks the self-posting loop.
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Counts down on the main thread and toggles the control bar through the activity's llControl
     * and isShow fields.
     */
    class MyTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         *                          countDownInterval 毫秒
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick of a countdown shows the bar, and later ticks do nothing while isShow
            // is true.
            if (!isShow) {
                llControl.setVisibility(View.VISIBLE);
                isShow = true;
            }
        }

        @Override
        public void onFinish() {
            // Hides the bar when the countdown runs out, about three seconds after the last start,
            // unless it is cancelled first.
            llControl.setVisibility(View.GONE);
            isShow = false;
        }
    }
}
