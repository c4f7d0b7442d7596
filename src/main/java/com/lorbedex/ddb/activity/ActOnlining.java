/*
 * Shows one live course: it fetches the course detail by course_id, fills the lecturer and course
 * labels, and plays the returned video URL in an AliVcMediaPlayer drawn on a SurfaceView. The
 * detail response rebuilds the player through setSurfaceView, but playback begins only when the
 * centre play button calls replay, which stops and then prepares videoUrl. A three-second MyTimer
 * shows the bottom control bar and hides it again, and the play, full-screen and surface-touch
 * handlers restart or cancel it. Orientation switches between a 200 dp portrait player with labels
 * and a full-screen landscape player. Leaving the foreground pauses playback, and destruction
 * frees the player and sends a getofflive request for the course.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.ButtonUtils;
import com.lorbedex.ddb.util.CleanLeakUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Fills in BaseActivity's hooks setContentLayout, dealLogicBeforeInitView, initView,
 * dealLogicAfterInitView and onClickEvent; the three text and image views set up in
 * dealLogicAfterInitView use this activity as their click listener.
 */
public class ActOnlining extends BaseActivity {

    private static final String TAG = "ActOnlining";
    private TextView tvTeacher;//主讲医师
    private TextView tvPeople;
    private TextView tvName;//课程名称
    private TextView tvLength;//课程时长
    private TextView tvIntroduce;
    private TextView tvOneByOne;
    private TextView tvSend;
    private EditText etComment;
    private ImageView ivQcode;
    private LinearLayout rlBottom;
    private CircleImageView civ;

    /**
     * The course fields below are set from the first element of the detail response's result
     * array, each read with an empty-string default argument.
     */
    private String ctype;
    private String videoUrl;
    private String content;
    private String length;
    private String lecturerPic;
    private String lecturer;
    private String facility;
    private String position;
    private String person;
    private String codeurl;
    private String course_id;
    //视频播放

    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");
    private ImageView iv_play;//开始播放与停止播放
    private SurfaceView mSurfaceView;
    private TextView currentPosition;//当前的位置
    private TextView totalDuration;//结束的位置
    private ImageView ivPlay;//播放条的播放按钮
    private SeekBar progress;//进度条
    private ImageView ivBig;//全屏按钮
    private LinearLayout llControl;//最下方的播放条
    private RelativeLayout vi;//中心的按钮
    /**
     * True once the user has started playback and not paused it from the control bar;
     * savePlayerState leaves it unchanged, which is what lets onResume continue the stream.
     */
    private boolean isPlay = false;
    /**
     * Flips with each ivBig press to choose the next requested orientation; the title buttons and
     * back key change orientation without touching it.
     */
    private boolean isBig = false;
    private Button titleLeftBtn;
    private Button titleRightBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativelayoutBar;


    /**
     * Replaced on every initVodPlayer call; the surface callbacks, buttons and lifecycle methods
     * all act on whichever instance is current.
     */
    private AliVcMediaPlayer mPlayer;
    private List<String> logStrs = new ArrayList<>();
    private boolean isCompleted = false;
    private String mUrl = null;

    /**
     * Whether the current countdown has shown the control bar; onTick shows the bar only while
     * this is false, so several ticks cause a single visibility change.
     */
    private boolean isShow = false;
    /**
     * A 3000 ms countdown with 1000 ms ticks: once started it shows the control bar on its first
     * tick and hides it in onFinish about three seconds later.
     */
    private MyTimer myTimer = new MyTimer(3000,1000);



    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_onlining);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The course_id extra is kept for the detail, purchase, comment and getofflive requests;
        // the detail request goes out at once, and its response later fills the labels and
        // rebuilds the player.
        course_id = getIntent().getStringExtra("course_id");
        getOnLiningDetail(course_id);
    }

    @Override
    public void initView() {
        rlBottom = (LinearLayout) findViewById(R.id.rlBottom);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        tvOneByOne = (TextView) findViewById(R.id.tvOneByOne);
        ivQcode = (ImageView) findViewById(R.id.ivQcode);
        etComment = (EditText) findViewById(R.id.etComment);
        tvSend = (TextView) findViewById(R.id.tvSend);

        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        vi = ((RelativeLayout) findViewById(R.id.vi));
        iv_play = ((ImageView) findViewById(R.id.iv_play));
        llControl = ((LinearLayout) findViewById(R.id.llControl));
        ivPlay = ((ImageView) findViewById(R.id.ivPlay));
        // The control-bar button starts with the play icon, matching isPlay being false.
        ivPlay.setImageResource(R.mipmap.live_play);
        ivBig = ((ImageView) findViewById(R.id.ivBig));
        //头像
        civ = (CircleImageView) findViewById(R.id.civ);
        //标签
        tvTeacher = (TextView) findViewById(R.id.tvTeacher);
        tvLength = (TextView) findViewById(R.id.tvLength);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPeople = (TextView) findViewById(R.id.tvPeople);
        tvIntroduce = (TextView) findViewById(R.id.tvIntroduce);

        relativelayoutBar = (RelativeLayout) findViewById(R.id.relativelayoutBar);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // From portrait this closes the screen, otherwise it only requests portrait, as
        // onBackPressed does; the check works because ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and
        // Configuration.ORIENTATION_PORTRAIT both equal 1.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    ActOnlining.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
                }
            }
        });
        titleCenterTv.setText("正在直播");
        currentPosition = (TextView) findViewById(R.id.currentPosition);//设置当前的位置
        totalDuration = (TextView) findViewById(R.id.totalDuration);//设置结束的位置
        progress = (SeekBar) findViewById(R.id.progress);//进度条
        // Passing null registers no change listener, so dragging the bar does not seek the stream.
        progress.setOnSeekBarChangeListener(null);
        //中心播放按钮的点击事件
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The centre button starts over: replay stops any current playback and prepares
                // videoUrl afresh, then the overlay is hidden and the bar shows the pause icon.
                replay();
                vi.setVisibility(View.GONE);
                ivPlay.setImageResource(R.mipmap.live_pause);
                isPlay = true;
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlay picks the action: false resumes with play(), true pauses, and the icon is
                // set to the action the next press will take.
                if (!isPlay) {//播放条是否在播放
                    mPlayer.play();//继续播放
                    ivPlay.setImageResource(R.mipmap.live_pause);
                    isPlay = true;
                } else {
                    mPlayer.pause();
                    ivPlay.setImageResource(R.mipmap.live_play);
                    isPlay = false;
                }
                // Cancelling before start restarts the three-second window, so each press keeps
                // the bar on screen for three more seconds from that moment.
                if (myTimer != null){
                    myTimer.cancel();
                }
                myTimer.start();
            }
        });
        ivBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBig) {//全屏按钮
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isBig = true;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
                    isBig = false;
                }
                if (myTimer != null){
                    myTimer.cancel();
                }
                myTimer.start();
            }
        });
        titleRightBtn.setText("全屏");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current orientation rather than isBig, so this button flips whatever
                // is in effect; the two checks cannot both match one configuration, and an
                // undefined orientation matches neither.
                Configuration newConfig = getResources().getConfiguration();//获取屏幕的方向
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActOnlining.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
                }
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ActOnlining.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换为横屏
                }
            }
        });

        // Builds a player as soon as the views exist; when the detail response arrives it calls
        // setSurfaceView again, and that stops and replaces this player.
        setSurfaceView();


    }

    /**
     * Wires the surface callbacks and the touch handler, then creates a fresh player and records
     * videoUrl; each call adds one more SurfaceHolder callback, while the touch listener is
     * replaced.
     */
    private void setSurfaceView() {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                // Keeps the display awake for as long as this surface is shown.
                holder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
                // The surface can appear before any player exists, so it is attached only when
                // there is one; a player made later gets the SurfaceView through its constructor
                // instead.
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (mPlayer != null) {
                    // Lets the player follow new surface dimensions, such as the size switch
                    // between portrait and landscape in onConfigurationChanged.
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });

        //点击屏幕时显示或隐藏播放条
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN toggles: a visible bar is hidden at once and its countdown
                // cancelled, while a hidden bar is shown by starting the timer, whose first tick
                // makes it visible; returning true consumes the whole gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (llControl.getVisibility() == View.VISIBLE){
                        llControl.setVisibility(View.GONE);
                        isShow = false;
                        if (myTimer != null){
                            myTimer.cancel();
                        }
                    }else{
                        myTimer.start();
                    }
                }
                return true;
            }
        });
        // The player must exist before the source is recorded; setPlaySource only stores the URL,
        // and playback waits for replay.
        initVodPlayer();
        setPlaySource();
    }

    @Override
    public void dealLogicAfterInitView() {

        tvSend.setOnClickListener(this);
        tvOneByOne.setOnClickListener(this);
        ivQcode.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tvOneByOne:
                // Opens the purchase screen for this course, with "OnLine" as the root extra.
                Intent i1 = new Intent(this, ActPreBuy.class);
                i1.putExtra("root", "OnLine");
                i1.putExtra("course_id", course_id);
                startActivity(i1);
                break;
            case R.id.tvSend:
                // The window passed is 1 * 60000 ms, one minute; when isFastDoubleClick returns
                // true the comment is not sent and a too-frequent toast appears.
                if (!ButtonUtils.isFastDoubleClick(R.id.tvSend, 1 * 60000)) {
                    sendToData(etComment.getText().toString());
                } else {
                    Toast.makeText(softApplication, "您当前发送弹幕频率过快,请稍后发送！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivQcode:
                // The QR code popup drops down below the image that was tapped.
                createPop(ivQcode);
                break;

        }
    }


    /**
     * Any earlier player is stopped and destroyed before a new one is bound to mSurfaceView, so
     * repeated calls do not leave two instances playing.
     */
    private void initVodPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        //设置相关的监听
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        //播放器的帧信息监听
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                Map<String, String> mediaInfo = mPlayer.getAllDebugInfo();
                mediaInfo.get("create_player");
                mediaInfo.get("open-url");
                mediaInfo.get("find-stream");
                mediaInfo.get("open-stream");
            }
        });
        //播放器发生的错误监听
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {

            @Override
            public void onError(int errorType, int errorCode) {

            }
        });
        //完成监听
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted--- ");
                // End of stream ends the live session: confirming the dialog finishes the
                // activity, and that runs the teardown and getofflive request in onDestroy.
                isCompleted = true;//设置完成
                DlgAndProHelper.showOneBtnDialog(ActOnlining.this,"温馨提示","直播已经结束！","确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
            }
        });
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {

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

                // Only logs the buffering percentage, for example 45 when the buffer is 45% full;
                // the screen shows no buffering state.
                Log.d(TAG, "onBufferingUpdateListener--- " + percent);
            }
        });
        mPlayer.enableNativeLog();

    }

    private void setPlaySource() {
        // Only copies videoUrl into mUrl; start passes videoUrl itself to the player.
        mUrl = videoUrl;
    }

    private void start() {
        if (mPlayer != null) {
            // Chooses decoder 0 before preparing videoUrl, then sets the crop-to-fill scaling mode
            // and a volume of 50; without a player nothing happens.
            mPlayer.setDefaultDecoder(0);
            mPlayer.prepareAndPlay(videoUrl);
            mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mPlayer.setVolume(50);

        }
    }

    /**
     * Also cancels the control-bar countdown, leaving the bar as it was; isPlay is not changed
     * here.
     */
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();

        }
        if (myTimer != null){
            myTimer.cancel();
        }
    }

    /**
     * Like pause, stops the countdown as well as the player.
     */
    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();

        }
        if (myTimer != null){
            myTimer.cancel();
        }
    }

    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();

        }
    }

    /**
     * Stops and releases the player and cancels the countdown; unlike initVodPlayer it creates no
     * replacement.
     */
    private void destroy_2() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        if (myTimer != null){
            myTimer.cancel();
        }
    }

    private void replay() {
        // Stopping first means the centre button always opens the stream from a new prepare
        // instead of resuming.
        stop();
        start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses on leaving the foreground without clearing isPlay, so onResume can carry on.
        savePlayerState();
    }

    // activity切换后台时暂停播放
    private void savePlayerState() {
        // Pauses only a player that is playing; pause() also cancels the control-bar timer.
        if (mPlayer.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the player destroyed, then the getofflive request with the
        // stored sid and course_id is sent, and the input-method leak helper runs before the base
        // teardown.
        stop();
        destroy_2();
        signOut();
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    private void signOut() {
        HttpHelper.Get(HttpHelper.ddbUrl + "/school/getofflive.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&course_id=" + course_id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The response is only passed to DefaultRestHandler; no view is updated, as the
                // activity is going away.
                HttpHelper.DefaultRestHandler(node);
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        android.view.Window window = getWindow();
        WindowManager.LayoutParams winParam = window.getAttributes();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            relativelayoutBar.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);//显示底部标签
            ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = AndroidHelper.dip2px(this, 200);//200dp 转为像素
            mSurfaceView.setLayoutParams(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//非全屏
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            relativelayoutBar.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);//隐藏底部标签
            ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSurfaceView.setLayoutParams(params);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void onBackPressed() {
        // Back in landscape only returns to portrait, so it takes a second press in portrait to
        // close the screen.
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            finish();
        } else {
            ActOnlining.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
        }
    }

    /**
     * 获取直播课程详情
     *
     * @param id
     */
    private void getOnLiningDetail(String id) {
        // The progress dialog stays up until the response arrives and is dismissed whether or not
        // reading the fields succeeds.
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "school/seedingdetail.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&course_id=" + id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                boolean isResultSuccess = HttpHelper.DefaultRestHandler(node);
                // Fields are read only when DefaultRestHandler returns false, the same result that
                // sendToData treats as a sent comment.
                if (!isResultSuccess) {
                    try {
                        // Only the first item of result is used; any exception while reading or
                        // showing the fields is printed, and the steps after it, including
                        // rebuilding the player, are skipped.
                        JsonHelper.JsonNode nodestateList = node.byPath("result", true).get(0);
                        ctype = nodestateList.toString("ctype", "");
                        videoUrl = nodestateList.toString("video", "");
                        content = nodestateList.toString("content", "");
                        length = nodestateList.toString("length", "");
                        lecturerPic = nodestateList.toString("lecturer_pic", "");
                        lecturer = nodestateList.toString("lecturer", "");
                        facility = nodestateList.toString("facility", "");
                        position = nodestateList.toString("position", "");
                        person = nodestateList.toString("person", "");
                        codeurl = nodestateList.toString("codeurl", "");
                        // The lecturer photo is always requested, while the QR image is loaded
                        // only for a non-empty codeurl.
                        Glide.with(ActOnlining.this)
                                .load(lecturerPic)
                                .apply(new RequestOptions().dontAnimate())
                                .into(civ);
                        if (!Miscs.isNullOrEmpty(codeurl)) {
                            Glide.with(ActOnlining.this)
                                    .load(codeurl)
                                    .apply(new RequestOptions().dontAnimate())
                                    .into(ivQcode);
                        }
                        tvTeacher.setText("主讲医师  " + lecturer);
                        tvName.setText("课程名称  " + ctype);
                        tvLength.setText("课程时长  " + length);
                        tvPeople.setText(person);
                        // Puts lecturer, facility and position on one line separated by four
                        // spaces, then a blank line before the course content.
                        tvIntroduce.setText(lecturer + "    " + facility + "    " + position + "\n\n" + content);
                        // Rebuilds the player now that videoUrl is known, replacing the one made
                        // in initView; playback still waits for the centre button.
                        setSurfaceView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPlay survives the pause done in onStop, so returning to the screen continues a stream
        // the user had playing.
        if (isPlay){
            mPlayer.play();
        }
    }


    /**
     * 显示PopupWindow 时背景变暗
     */
    private PopupWindow popupWindow;

    /**
     * Sets the window alpha, 0.2 while the QR popup is shown and 1 again when it is dismissed;
     * FLAG_DIM_BEHIND is added on each call.
     */
    private void darkenBackground(float bgcolor)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void createPop(View view) {
        // Builds a new full-width popup on each call; its transparent background, outside touch
        // and focus let a tap outside or the back key dismiss it, and dismissing restores the
        // window alpha.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(this).inflate(R.layout.school_onlinging, null);
        popupWindow.setContentView(v);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);//pop外点击关闭
        popupWindow.setFocusable(true);
        ImageView iv = (ImageView) v.findViewById(R.id.iv);

        if (!Miscs.isNullOrEmpty(codeurl)) {
            Glide.with(this)
                    .load(codeurl)
                    .apply(new RequestOptions().dontAnimate())
                    .into(iv);
        }

        //popupWindow关闭时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        darkenBackground(0.2f);

        popupWindow.showAsDropDown(view);
    }

    /**
     * 弹幕发送
     */
    private void sendToData(String check) {
        // A null or empty comment shows a prompt dialog instead of sending a request.
        if (!Miscs.isNullOrEmpty(check)) {
            // The text goes into the query string encoded.
            HttpHelper.Get(HttpHelper.ddbUrl + "school/savebarrage.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&course_id=" + course_id + "&content=" + Uri.encode(check), null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode node) {
                    boolean isResultSuccess = HttpHelper.DefaultRestHandler(node);
                    // On a false result the field is cleared and the keyboard hidden, ready for
                    // the next comment, which the one-minute check in onClickEvent spaces out.
                    if (!isResultSuccess) {
                        Toast.makeText(ActOnlining.this, "发送成功", Toast.LENGTH_SHORT).show();
                        etComment.setText("");
                        ScyUtil.hideKeyboard(ActOnlining.this);
                    }
                }
            });

        } else {
            DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请输入弹幕提问内容！", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    }

    /**
     * Drives the auto-hiding control bar: ticks arrive about once a second, with roughly 3000,
     * 2000 and 1000 ms left, and only the first of them changes visibility.
     */
    class MyTimer extends CountDownTimer{

        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows the bar once per countdown; later ticks find isShow true and do nothing.
            if (isShow == false){
                llControl.setVisibility(View.VISIBLE);
                isShow = true;
            }
        }

        @Override
        public void onFinish() {
            // Hides the bar when the countdown runs out; a cancelled countdown never gets here, so
            // the bar keeps its current state.
            llControl.setVisibility(View.GONE);
            isShow = false;
        }
    }
}
