/*
 * Plays a recorded course video: it takes a course id from the launching intent, fetches the
 * course details over HTTP on every resume, fills the lecturer and course text views, and plays
 * the returned video through an AliVcMediaPlayer drawn on a SurfaceView. The player is built by
 * initVodPlayer after the first detail response arrives, but playback only begins when the user
 * taps the cover button, which hides the cover and runs replay (stop, then start with videoUrl).
 * The flags isPlay, isBig and isShow are shared by the click handlers, lifecycle methods and
 * MyTimer to track play state, the requested orientation and whether the control bar is visible.
 * onPause pauses, onResume resumes only if isPlay is set, and onDestroy stops and destroys the
 * player.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.CleanLeakUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.Request;

public class ActOnLined extends BaseActivity {
    /**
     * Read once from the intent extra before the views exist and sent as the course_id query
     * parameter on each detail fetch; a missing extra is concatenated into the URL as the text
     * null.
     */
    String course_id;
    /**
     * Taken from the response's video field; start() prepares it only when it is non-empty, so an
     * empty value leaves the player without a source.
     */
    String videoUrl;
    String ctype;
    String content;
    String lecturer;
    String lecturer_pic;
    String facility;
    String position;
    String person;
    private RelativeLayout vi;
    private ImageView iv_play,iv_movie;
    private View vi_view;
    private TextView tv_content,tv_facility,tv_lecturer,tv_time;
    private CircleImageView civHead;
    private TextView titleCenterTv;
    private Button titleLeftBtn;
    LinearLayout ll_noVideo;
    private RelativeLayout relativelayoutBar;
    // UI
    // surface显示渲染
    private SurfaceView mSurfaceView;
    private LinearLayout llControl;// 控制面板 默认隐藏
    private ImageView ivPlay;// 播放 暂停
    private ImageView ivBig;// 全屏
    private TextView currentPosition;// 当前播放的位置
    private TextView totalDuration;// 视频的总时长
    private SeekBar progress;// 进度条

    /**
     * Runs 3000 ms with 1000 ms ticks: the first tick shows llControl and onFinish hides it, so
     * every start() keeps the controls up for about three seconds, and cancel followed by start
     * restarts that window.
     */
    private MyTimer myTimer = new MyTimer(3000, 1000);// 计时器
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");
    /**
     * Set by the play/pause button and the cover tap; onResume calls resume() only when it is
     * true, so a video the user paused stays paused after returning.
     */
    private boolean isPlay =false;// 是否正在播放 默认否
    /**
     * Flips on each ivBig tap to choose between requesting landscape and portrait.
     */
    private boolean isBig =false;// 是否全屏 默认否
    private boolean isCompleted = false;// 是否播放完成 默认否
    /**
     * True while MyTimer has the control bar visible; onResume restarts the timer when it is set
     * so the bar gets a fresh window.
     */
    private boolean isShow = false;// 默认不显示
    private AliVcMediaPlayer mPlayer;
    private static final String TAG = ActOnLined.class.getSimpleName();
    /**
     * Shared singleton; dealLogicAfterInitView registers a success listener on it.
     */
    private AliPayUtils aliPaySuccessStatus = AliPayUtils.getInstance();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_onlined);
    }

    @Override
    public void dealLogicBeforeInitView() {
        course_id = getIntent().getStringExtra("course_id");
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActOnLined.this.finish();
            }
        });
        titleCenterTv.setText("回看课程");
        ll_noVideo = findViewById(R.id.ll_noVideo);
        vi_view =findViewById(R.id.vi_view);
        vi =findViewById(R.id.vi);
        iv_play =findViewById(R.id.iv_play);
        iv_movie = findViewById(R.id.iv_movie);
        // Half-transparent overlay over the cover image behind the play button.
        vi_view.setAlpha(0.5f);
        tv_content =findViewById(R.id.tv_content);
        tv_lecturer =findViewById(R.id.tv_lecturer);
        tv_facility =findViewById(R.id.tv_facility);
        tv_time =findViewById(R.id.tv_time);
        civHead =findViewById(R.id.civHead);
        relativelayoutBar = findViewById(R.id.relativelayoutBar);
        // 初始化
        mSurfaceView = findViewById(R.id.surfaceView);
        llControl = findViewById(R.id.llControl);
        ivPlay = findViewById(R.id.ivPlay);
        ivPlay.setImageResource(R.mipmap.live_play);
        ivBig = findViewById(R.id.ivBig);
        currentPosition = findViewById(R.id.currentPosition);
        totalDuration = findViewById(R.id.totalDuration);
        progress =  findViewById(R.id.progress);

        // No seek listener is attached, so dragging the bar does not reach the player.
        progress.setOnSeekBarChangeListener(null);
// 播放 暂停
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is only created after the first detail response, so taps before that
                // do nothing.
                if (mPlayer == null) {
                    return;
                }
                // Toggles between play and pause and swaps the icon to show the action the next
                // tap will take.
                if (isPlay == false){
                    ivPlay.setImageResource(R.mipmap.live_pause);
                    mPlayer.play();
                    isPlay = true;
                }else{
                    ivPlay.setImageResource(R.mipmap.live_play);
                    mPlayer.pause();
                    isPlay = false;
                }

                // Cancelling before starting resets the three-second countdown, so the controls
                // stay visible while the user keeps interacting.
                if (myTimer != null) {
                    myTimer.cancel();// 关掉计时器
                }
                myTimer.start();// 重新开始计时
            }
        });
// 全屏
        ivBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the orientation is requested here; the surface is resized in
                // onConfigurationChanged.
                if (isBig == false){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isBig = true;
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isBig = false;
                }

                if (myTimer != null) {
                    myTimer.cancel();// 关掉计时器
                }
                myTimer.start();// 重新开始计时

            }
        });
// 初始化视频
        setSurfaceView();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Taps on the cover button are handled in onClickEvent.
        iv_play.setOnClickListener(this);
        aliPaySuccessStatus.setOnSuccessStatus(new AliPayUtils.onSuccessStatus() {
            @Override
            public void onSuccess(String success) {
                if ("1".equals(success)) {
                }
            }
        });
    }

    /**
     * 创建一个surface
     */
    private void setSurfaceView() {

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Each time the surface is created it is rebound to an existing player, so a
                // player built earlier draws on the new surface.
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                holder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated."+mPlayer);
                if (null != mPlayer) {
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder,int format, int width, int height) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (null != mPlayer) {
                    // Tells the player the surface changed, e.g. when rotation switches the view
                    // between 200dp tall and full screen.
                    mPlayer.setSurfaceChanged();
                }
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() { @Override
        public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The timer starts only once the cover vi is gone, i.e. after playback was
                        // started; returning true consumes the whole gesture.
                        if (vi.getVisibility() == View.GONE)
                            myTimer.start();
// 计时器开始工作 3秒后llControl消失
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Hides the cover and restarts playback from the beginning through replay, then
                // shows the pause icon and marks playing.
                vi.setVisibility(View.GONE);
                replay();
                ivPlay.setImageResource(R.mipmap.live_pause);
                isPlay = true;
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if playback was running when onPause paused it.
        if (isPlay) {
            resume();
        }
        if (isShow) {
            myTimer.start();
        }
        // Runs on every resume. Details are refetched, and initVodPlayer builds the player only
        // when the first response arrives.
        getDataDetail(course_id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    private void getDataDetail(String course_id) {
        // sid comes from shared preferences with an empty default, and course_id is appended as
        // is.
        String url = HttpHelper.ddbUrl + "school/seedingdetail.php?sid=" + SharedPreferenceHelper.getString(this,"sid","") + "&course_id=" + course_id;
        HttpHelper.Get(url,null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode responseNode) {
                // Fields are read only when DefaultRestHandler returns false, and then only from
                // the first element of result.
                if (!HttpHelper.DefaultRestHandler(responseNode)) {
                    try {
                        // A failure while reading is caught and printed, leaving the earlier field
                        // values, and control still reaches initVodPlayer.
                        JsonHelper.JsonNode jnResult = responseNode.byPath("result", true).get(0);
                        videoUrl = jnResult.toString("video", "");
                        ctype = jnResult.toString("ctype", "");
                        content = jnResult.toString("content", "");
                        lecturer_pic = jnResult.toString("lecturer_pic", "");
                        lecturer = jnResult.toString("lecturer", "");
                        facility = jnResult.toString("facility", "");
                        position = jnResult.toString("position", "");
                        person = jnResult.toString("person", "");
                        tv_lecturer.setText("主讲医师  "+lecturer);
                        tv_time.setText("课程时长  "+jnResult.toString("length", ""));
                        tv_facility .setText("课程名称  "+ctype);
                        // Lecturer, facility and position go on one line, then a blank line, then
                        // the content; e.g. lecturer A, facility B, position C gives "A B C", an
                        // empty line, and the content.
                        tv_content.setText(lecturer+" "+facility+" "+position+"\n\n"+content);
                        Glide.with(getApplicationContext()).asBitmap().load(lecturer_pic).into(civHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
// Runs whether or not the response was usable, so the player exists after the first reply; later
// replies return early inside initVodPlayer.
initVodPlayer();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the title bar and gives the surface 200dp of height; landscape hides the
        // bar and lets the surface fill the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
//竖屏的时候标题栏显示 播放区域高度200dp
            relativelayoutBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = AndroidHelper.dip2px(this,200);
            mSurfaceView.setLayoutParams(lp);
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
//横屏的时候标题栏隐藏 播放区域铺满
            relativelayoutBar.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSurfaceView.setLayoutParams(lp);
        }
    }

    @Override
    public void onBackPressed() {
        // In portrait back closes the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
//横屏时返回键切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 开始播放
     */
    private void start() {
        if (mPlayer != null) {
            mPlayer.setDefaultDecoder(1);
            // Without a url the scaling mode and volume are still applied but nothing is prepared.
            if (!Miscs.isNullOrEmpty(videoUrl)) {
                mPlayer.prepareAndPlay(videoUrl);
            }
// 缩放模式
            mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mPlayer.setVolume(50);
        }
    }

    /**
     * 暂停播放
     */
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
        if (myTimer != null) {
            myTimer.cancel();// 关掉计时器
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (myTimer != null) {
            myTimer.cancel();// 关掉计时器
        }
    }

    /**
     * 继续播放
     */
    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * 销毁播放器
     */
    private void destroy_2() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        if (myTimer != null) {
            myTimer.cancel();// 关掉计时器
        }
    }

    /**
     * 重新播放
     */
    private void replay() {
        // Stopping first means any current playback ends before the url is prepared again from the
        // start.
        stop();
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 保存播放器状态，暂停播放器
     */
    private void savePlayerState() {
        // Pauses only when the player reports it is playing; mPlayer must already exist.
        if (mPlayer.isPlaying()) {
            pause();
        }
    }

    /**
     * Activity 回收 释放播放器资源
     */
    @Override
    protected void onDestroy() {
        // stop and destroy_2 both stop the player and cancel the timer; destroy_2 then destroys
        // the player before the input-method leak helper runs.
        stop();
        destroy_2();
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }



    // 计时器
    class MyTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to
         *            {@link #start()} until the countdown is done and
         *            {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive
         *            {@link #onTick(long)} callbacks.
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Only the first tick changes state; later ticks see isShow true and do nothing.
            if (!isShow ) {
                llControl.setVisibility(View.VISIBLE);
                isShow = true;
            }
        }

        @Override
        public void onFinish() {
            // Reached only when the countdown runs out; a cancelled timer does not call this,
            // leaving the bar as it was.
            llControl.setVisibility(View.GONE);
            isShow = false;
        }
    }

    /**
     * The first call creates mPlayer bound to mSurfaceView; later calls keep that instance.
     * Listeners registered below apply only to that instance.
     */
    private void initVodPlayer() {
        if (mPlayer != null) {
            return;
        }
        // 创建播放器对象
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        // 准备成功监听事件
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
            }
        });
        // 帧信息监听事件
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                // Each key is looked up in the player's debug map; a missing key gives null from
                // Map.get.
                Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
                String createPts = debugInfo.get("create_player");
                String openPts = debugInfo.get("open-url");
                String findPts = debugInfo.get("find-stream");
                String openStreamPts = debugInfo.get("open-stream");
            }
        });
        // error监听事件
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int what, int extra) {
            }
        });
        // 完成监听事件
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted--- ");
                // Marks completion, then shows a one-button dialog whose confirm dismisses it and
                // closes the activity.
                isCompleted = true;
                //播放完成弹窗
                DlgAndProHelper.showOneBtnDialog(ActOnLined.this,
                        "温馨提示", "视频已播放结束！", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActOnLined.this.finish();
                            }
                        });


            }
        });
        // 跳到指定位置完成监听事件
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
            }
        });
        // 停止事件
        mPlayer.setStopedListener(new MediaPlayer.MediaPlayerStopedListener() {
            @Override
            public void onStopped() {
            }
        });
        // 缓冲监听事件，percent是百分率
        mPlayer.setBufferingUpdateListener(new MediaPlayer.MediaPlayerBufferingUpdateListener() {
            @Override
            public void onBufferingUpdateListener(int percent) {
                Log.d(TAG, "onBufferingUpdateListener--- " + percent);
            }
        });
        mPlayer.enableNativeLog();
    }

}
