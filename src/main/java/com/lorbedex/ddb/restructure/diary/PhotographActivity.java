/*
 * Runs a full-screen camera screen that either shows a live camera preview for taking JPEG photos
 * and recording video clips of up to about 60 seconds, or plays back an existing video, as chosen
 * by the "mode" intent extra. The activity is the callback target of CameraHelper (photo finished,
 * camera ready) and of VideoPlayer (playback start size, completion, seek time), and it also
 * listens to sensors. Three shared fields steer everything: MODE (camera or playback), NOW_MODE
 * (photo or video tab) and TEXTURE_STATE (what the texture view is showing). onResume and onPause
 * read these to reopen or close the camera and to resume or pause the player. When a recording
 * stops, the camera is closed and the same texture view plays the new clip.
 */
package com.lorbedex.ddb.restructure.diary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.camera.AutoFitTextureView;
import com.lorbedex.ddb.restructure.camera.CameraHelper;
import com.lorbedex.ddb.restructure.camera.ICamera2;
import com.lorbedex.ddb.restructure.camera.IVideoControl;
import com.lorbedex.ddb.restructure.camera.VideoPlayer;
import com.lorbedex.ddb.scy.ScyUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PhotographActivity extends BaseActivity implements IVideoControl.PlaySeekTimeListener, IVideoControl.PlayStateListener, ICamera2.TakePhotoListener, SensorEventListener, ICamera2.CameraReady {

    /**
     * What the texture view currently shows: 0 is the live camera preview, 1 is a recording in
     * progress, and 3 is video playback. onResume and onPause act only on states 0 and 3.
     */
    public int TEXTURE_STATE = 0;
    private LinearLayout statusBarLayout;
    private LinearLayout spLl, psLl;
    private View spV, psV;
    private ImageView closeImg;
    private AutoFitTextureView videoTexture;
    private ImageButton videoRecord;
    private ImageView videoSwitchCamera, videoSwitchFlash;
    private VideoPlayer mVideoPlayer;
    private CameraHelper cameraHelper;
    private TextView videoRecordSeekBar;
    private ICamera2.CameraType mNowCameraType = ICamera2.CameraType.BACK;
    private ImageView videoFouces;
    /**
     * Output paths supplied by CameraHelper in camera mode. In playback mode, mVideoPath comes
     * from the "videoPath" intent extra instead.
     */
    private String mCameraPath, mVideoPath;
    /**
     * Re-entry guard for recordVideoOrTakePhoto. It is set while one press is being handled and
     * cleared when that press finishes.
     */
    private boolean hasRecordClick = false;
    private boolean hasRecording = false;
    private boolean hasPlaying = false;
    /**
     * Subscription for the recording-seconds ticker. It is disposed when recording stops and again
     * in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Set when initCameraMode finds any of RECORD_AUDIO, CAMERA or READ_EXTERNAL_STORAGE missing,
     * so that the next onPause leaves the camera alone.
     */
    private boolean isNoPremissionPause;

    private final static int MODE_CAMERA = 0;
    private final static int MODE_VIDEO = 1;
    /**
     * Read from the intent in initView. A missing extra gives 0, which selects MODE_CAMERA.
     */
    private int MODE;
    private CameraTouch mCameraTouch;
    private FoucesAnimation mFoucesAnimation;
    private AlphaAnimation mAlphaInAnimation, mAlphaOutAnimation;
    /**
     * Capture action for the record button: 1 records video and 2 takes a photo, as set by
     * selectedPositionChanged. While it is still 0, a press changes nothing.
     */
    private int NOW_MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photograph);
    }

    @Override
    public void initView() {
        statusBarLayout = (LinearLayout) findViewById(R.id.llll);
        spLl = (LinearLayout) findViewById(R.id.sp_ll);
        spV = (View) findViewById(R.id.sp_v);
        psLl = (LinearLayout) findViewById(R.id.ps_ll);
        psV = (View) findViewById(R.id.ps_v);
        closeImg = (ImageView) findViewById(R.id.close_img);
        videoRecord = (ImageButton) findViewById(R.id.video_record);
        videoSwitchCamera = (ImageView) findViewById(R.id.video_switch_camera);
        videoTexture = (AutoFitTextureView) findViewById(R.id.video_texture);
        videoSwitchFlash = (ImageView) findViewById(R.id.video_switch_flash);
        ScyUtil.transportStatus(this, statusBarLayout);
        videoRecordSeekBar = (TextView) findViewById(R.id.video_record_seek_bar);
        videoFouces = (ImageView) findViewById(R.id.video_fouces);
        mVideoPlayer = new VideoPlayer();
        mVideoPlayer.setPlaySeekTimeListener(this);
        //判断动作，是开启摄像头还是播放视频
        Intent intent = getIntent();
        // A missing "mode" extra gives 0, so the activity opens in camera mode unless playback is
        // requested explicitly.
        MODE = intent.getIntExtra("mode", 0);
        if (MODE == MODE_CAMERA) {
            initCameraMode();
        } else if (MODE == MODE_VIDEO) {
            mVideoPath = intent.getStringExtra("videoPath");
            initVideoMode();
        }

        // The focus animation reads pixel sizes through cameraHelper when it is constructed, so it
        // is built after the mode setup above.
        mFoucesAnimation = new FoucesAnimation();
        mAlphaInAnimation = new AlphaAnimation(0, 1);
        mAlphaInAnimation.setDuration(500);
        mAlphaOutAnimation = new AlphaAnimation(1, 0);
        mAlphaOutAnimation.setDuration(500);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // cameraHelper exists only after initCameraMode, so in playback mode the paths and the tab
        // selection are skipped. The default tab is position 1, video recording, which matches spV
        // being shown below.
        if (cameraHelper != null) {
            mCameraPath = cameraHelper.getPhotoFilePath();
            mVideoPath = cameraHelper.getVideoFilePath();
            selectedPositionChanged(1);
        }
        spV.setVisibility(View.VISIBLE);
        psV.setVisibility(View.INVISIBLE);

        // spLl selects position 1 (video) and psLl selects position 0 (photo). The visible
        // indicator view moves to whichever one was tapped.
        spLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spV.setVisibility(View.VISIBLE);
                psV.setVisibility(View.INVISIBLE);
                selectedPositionChanged(1);
            }
        });
        psLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spV.setVisibility(View.INVISIBLE);
                psV.setVisibility(View.VISIBLE);
                selectedPositionChanged(0);
            }
        });
        videoSwitchCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNowCameraType == ICamera2.CameraType.FRONT) {
                    cameraHelper.switchCamera(ICamera2.CameraType.BACK);
                    mNowCameraType = ICamera2.CameraType.BACK;
                } else {
                    cameraHelper.switchCamera(ICamera2.CameraType.FRONT);
                    mNowCameraType = ICamera2.CameraType.FRONT;
                }
                // Clears the pinch baseline and saved zoom so that zoom from the previous lens
                // does not carry over to the new one.
                mCameraTouch.resetScale();
            }
        });
        videoSwitchFlash.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = videoSwitchFlash.getTag();
                // The tag cycles null or 0 to 1 (AUTO), 1 to 2 (OPEN), and 2 back to 0 (CLOSE).
                // For example, the first tap finds no tag and sets AUTO.
                if (null == tag || (Integer) tag == 0x000) {
                    videoSwitchFlash.setImageResource(R.mipmap.flash_auto);
                    videoSwitchFlash.setTag(0x001);
                    cameraHelper.flashSwitchState(ICamera2.FlashState.AUTO);
                } else {
                    if ((Integer) tag == 0x001) {
                        videoSwitchFlash.setImageResource(R.mipmap.flash_open);
                        videoSwitchFlash.setTag(0x002);
                        cameraHelper.flashSwitchState(ICamera2.FlashState.OPEN);
                    } else {
                        videoSwitchFlash.setImageResource(R.mipmap.flash_close);
                        videoSwitchFlash.setTag(0x000);
                        cameraHelper.flashSwitchState(ICamera2.FlashState.CLOSE);
                    }
                }
            }
        });
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recordVideoOrTakePhoto();
            }
        });

        // initCameraMode returns at once when cameraHelper already exists, so in camera mode this
        // repeat only creates the helper if initView did not. In playback mode it re-reads the
        // path and reinstalls the tap listener.
        Intent intent = getIntent();
        if (MODE == MODE_CAMERA) {
            initCameraMode();
        } else if (MODE == MODE_VIDEO) {
            mVideoPath = intent.getStringExtra("videoPath");
            initVideoMode();
        }

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Handles the shutter button. In photo mode it captures a JPEG. In video mode each press
     * toggles between starting a recording and stopping it, after which the camera is closed and
     * the clip is played back.
     */
    public void recordVideoOrTakePhoto() {
        if (hasRecordClick) {
            return;
        }
        // The press is silently ignored unless both the audio and the camera permissions are
        // granted.
        if (ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            return;
        if (ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return;
        hasRecordClick = true;
        if (NOW_MODE == 2) {
            if (mCameraPath != null) {
                // The current display rotation is handed to the helper before capture.
                int rotation = getWindowManager().getDefaultDisplay()
                        .getRotation();
                cameraHelper.setDeviceRotation(rotation);
                cameraHelper.takePhone(mCameraPath, ICamera2.MediaType.JPEG);
            }
        }
        if (NOW_MODE == 1) {//录制视频
            if (!hasRecording) {
                if (ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                    return;
                if (ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    return;
                mVideoPath = cameraHelper.getVideoFilePath();
                // Recording state follows the helper's result. If the start fails, hasRecording
                // stays false and the button icon and the ticker are left unchanged.
                hasRecording = cameraHelper.startVideoRecord(mVideoPath, 2);
                if (hasRecording) {
                    videoRecord.setImageResource(R.mipmap.ic_recording);
                    recordCountDown();
                    TEXTURE_STATE = 1;
                }
            } else {
                // The ticker is disposed first so that no further ticks can trigger the automatic
                // stop on a recording that has already ended.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                mDisposable = null;
                hasRecording = false;
                cameraHelper.stopVideoRecord();
                videoRecord.setImageResource(R.drawable.ic_camera);
                // The shutter is hidden once a clip is recorded, because the texture view now
                // switches to playing that clip.
                videoRecord.setVisibility(View.GONE);
                showRecordEndView();
                hindVideoRecordSeekBar();
                playVideo();
            }
        }
        hasRecordClick = false;
    }

    /**
     * Playback mode has no shutter. A tap on the video calls showPlayView and schedules
     * mHindViewRunnable to run 3 seconds later.
     */
    private void initVideoMode() {
        hindVideoRecordSeekBar();
        mVideoPlayer.setPlayStateListener(this);
        videoRecord.setVisibility(View.GONE);
        videoTexture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayView();
                videoTexture.postDelayed(mHindViewRunnable, 3000);
            }
        });
    }

    @Override
    public void onSeekTime(int position, int duration) {
    }

    /**
     * The camera must release the texture before the player renders into it. Setting TEXTURE_STATE
     * to 3 makes onPause pause and onResume resume the player.
     */
    private void playVideo() {
        closeCamera();
        if (mVideoPath != null && mVideoPlayer != null) {
            mVideoPlayer.setDataSourceAndPlay(mVideoPath);
            hasPlaying = true;
            TEXTURE_STATE = 3;
        }
    }

    /**
     * The shutter is disabled here and is enabled again only by onCameraReady.
     */
    private void closeCamera() {
        videoRecord.setClickable(false);
        cameraHelper.closeCamera();
        cameraHelper.stopBackgroundThread();
    }

    private void hindVideoRecordSeekBar() {
        videoRecordSeekBar.setVisibility(View.GONE);
        // Resets the counter text so that the next recording starts from "0s".
        videoRecordSeekBar.setText("0s");
    }

    /**
     * Creates the CameraHelper at most once, wires its photo-finished and camera-ready callbacks
     * to this activity, turns on looping for the recorded-clip playback, and starts sensor
     * listening.
     */
    private void initCameraMode() {
        if (null != cameraHelper) {
            return;
        }
        if (ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            isNoPremissionPause=true;
        }
        initCamera(mNowCameraType);
        cameraHelper = new CameraHelper(this);
        cameraHelper.setTakePhotoListener(this);
        cameraHelper.setCameraReady(this);
        // A recorded clip keeps repeating after playVideo starts it.
        mVideoPlayer.setLoopPlay(true);
        mCameraTouch = new CameraTouch();
        registerSensor();
    }

    private void registerSensor() {
        // Both sensors report to this activity's onSensorChanged, and onDestroy unregisters them
        // all.
        SensorManager mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor orientation = mSensorMgr
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor light = mSensorMgr
                .getDefaultSensor(Sensor.TYPE_LIGHT);
        if (orientation == null)//没有方向传感器则不注册
            return;
        // If there is no orientation sensor, the return above also skips registering the light
        // sensor.
        mSensorMgr.registerListener(this, orientation,
                mSensorMgr.SENSOR_DELAY_NORMAL);
        // 第三个参数为采样间隔（微秒）
        mSensorMgr.registerListener(this, light,
                5);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    /**
     * Does nothing until cameraHelper exists and the CAMERA permission is granted. Otherwise it
     * binds the preview texture first and then opens the requested lens.
     */
    private void initCamera(ICamera2.CameraType cameraType) {
        if (null == cameraHelper) {
            return;
        }
        if (ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        cameraHelper.setTextureView(videoTexture);
        cameraHelper.openCamera(cameraType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != cameraHelper) {
            // Restarts the helper's background thread that onPause or closeCamera stopped.
            cameraHelper.startBackgroundThread();
        }
        // If the texture surface already exists, the camera or the player is restored now.
        // Otherwise the same work is deferred to the surface listener below.
        if (videoTexture.isAvailable()) {
            if (MODE == MODE_CAMERA) {
                if (TEXTURE_STATE == 0) {
                    initCamera(mNowCameraType);
                } else if (TEXTURE_STATE == 3) {
                    mVideoPlayer.play();
                }
                // Wraps the current SurfaceTexture in a new Surface each time and hands it to the
                // player as its output.
                mVideoPlayer.setVideoPlayWindow(new Surface(videoTexture.getSurfaceTexture()));
            } else if (MODE == MODE_VIDEO && TEXTURE_STATE == 3) {
                mVideoPlayer.play();
            }
        } else {
            videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (MODE == MODE_CAMERA) {
                        if (TEXTURE_STATE == 0) {
                            initCamera(mNowCameraType);
                        } else if (TEXTURE_STATE == 3) {
                            mVideoPlayer.play();
                        }
                        mVideoPlayer.setVideoPlayWindow(new Surface(videoTexture.getSurfaceTexture()));
                    } else if (MODE == MODE_VIDEO) {
                        mVideoPlayer.setVideoPlayWindow(new Surface(videoTexture.getSurfaceTexture()));
                        Log.e("videoPath","path:"+mVideoPath);
                        // Playback mode starts the clip only once the surface exists, and it marks
                        // state 3 so that later pauses and resumes reach the player.
                        mVideoPlayer.setDataSourceAndPlay(mVideoPath);
                        hasPlaying = true;
                        TEXTURE_STATE = 3;
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skips exactly one pause after init found missing permissions, and clears the flag so
        // that later pauses act normally.
        if (isNoPremissionPause){
            isNoPremissionPause = false;
            return ;
        }
        Log.e("camera","mode:"+MODE);
        if (MODE == MODE_CAMERA) {
            // Live preview (state 0) releases the camera and its thread, and playback (state 3)
            // only pauses. While recording (state 1), nothing is done here.
            if (TEXTURE_STATE == 0) {
                cameraHelper.closeCamera();
                cameraHelper.stopBackgroundThread();
            } else if (TEXTURE_STATE == 3) {
                mVideoPlayer.pause();
            }
        } else if (MODE == MODE_VIDEO && TEXTURE_STATE == 3) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        // An unfinished recording is stopped and the camera is closed before the activity goes
        // away.
        if (hasRecording && cameraHelper != null) {
            hasRecording = false;
            cameraHelper.stopVideoRecord();
            closeCamera();
        }
        mVideoPlayer.stop();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onTakePhotoFinish(File photoPath, int orientation, int currentSize, int totalSize) {
        // The Toast is posted to the main thread, so it shows correctly whichever thread the
        // helper reports on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PhotographActivity.this, "完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCameraReady() {
        // Re-enables the shutter that closeCamera disabled.
        videoRecord.setClickable(true);
    }

    @Override
    public void onStartListener(int VideoWidth, int VideoHeight) {
        // Sizes the texture view to the aspect ratio of the video being played.
        videoTexture.setVideoAspectRatio(VideoWidth, VideoHeight);
    }

    @Override
    public void onCompletionListener() {
        hasPlaying = false;
    }


    /**
     * Broadcasts a media-scanner request for the file so that it becomes visible to media queries.
     */
    private void saveMedia(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    /**
     * Counts elapsed recording seconds and stops the recording automatically at 60. interval emits
     * 0, 1, 2 and so on, one per second after a 1-second delay. take(61) limits this to 0 through
     * 60, map turns a tick a into 60 - a, and accept undoes it with 61 - (60 - a), so the label
     * reads a + 1.
     */
    private void recordCountDown() {
        videoRecordSeekBar.setVisibility(View.VISIBLE);
        mDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Worked example: the first tick (a = 0) maps to 60, giving current = 1
                        // and the label "1s". Tick a = 59 maps to 1, giving current = 60.
                        long current = 61 - aLong;
                        if (current < 60) {
                            videoRecordSeekBar.setText(current + "s");
                        } else {
                            videoRecordSeekBar.setText(current + "s");
                        }
                        // At 60 seconds, the recording is stopped 300 ms later by calling the
                        // shutter handler again while hasRecording is true. That call disposes
                        // this ticker before the next tick, which is due about a second later.
                        if (current == 60) {
                            videoRecordSeekBar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recordVideoOrTakePhoto();
                                    hindVideoRecordSeekBar();
                                }
                            }, 300);
                        }
                    }
                });
    }


    private void showPlayView() {

    }

    private void hindPlayView() {

    }

    /**
     * Posted 3 seconds after a tap on the video in playback mode.
     */
    private Runnable mHindViewRunnable = new Runnable() {
        @Override
        public void run() {
            hindPlayView();
        }
    };

    /**
     * Maps a tab position to a capture mode and tells the helper which mode to run. Position 0 is
     * photo (NOW_MODE 2), position 1 is video (NOW_MODE 1), and any other position is ignored.
     */
    public void selectedPositionChanged(int position) {
        switch (position) {
            case 0:
                NOW_MODE = 2;
                cameraHelper.setCameraState(ICamera2.CameraMode.TAKE_PHOTO);
                break;
            case 1:
                NOW_MODE = 1;
                cameraHelper.setCameraState(ICamera2.CameraMode.RECORD_VIDEO);
                break;
        }
    }

    private void hindRecordEndView() {

    }

    private void showRecordEndView() {

    }


    /**
     * Hides the focus indicator. It is scheduled 500 ms after each focus placement.
     */
    private Runnable mImageFoucesRunnable = new Runnable() {
        @Override
        public void run() {
            videoFouces.setVisibility(View.GONE);
        }
    };

    /**
     * Removes a pending hide so that a new focus placement is not hidden early by an older timer.
     */
    private void removeImageFoucesRunnable() {
        videoFouces.removeCallbacks(mImageFoucesRunnable);
    }

    private void imageFoucesDelayedHind() {
        videoFouces.postDelayed(mImageFoucesRunnable, 500);
    }

    /**
     * Turns two-finger pinch distance into camera zoom. mOldScale is the zoom kept after the last
     * pinch, clamped to between 1 and the helper's maximum. mSpan is the value the next spread
     * adds to.
     */
    private class CameraTouch {

        private float mOldScale = 1;
        private float mScale;
        private float mOldSpan, mSpan = 0;
        private float mFirstDistance = 0;

        /**
         * Ignores events that do not have exactly two pointers. The first two-finger distance is
         * kept as the baseline until resetScale clears it.
         */
        public void onScale(MotionEvent event) {
            if (event.getPointerCount() != 2) {
                return;
            }
            if (mFirstDistance == 0) {
                mFirstDistance = distance(event);
            }
            float currentDistance = distance(event);
            if (currentDistance > mFirstDistance) {
                // Spreading adds one zoom unit per 80 px beyond the baseline. For example, with a
                // baseline of 200 px, a current distance of 360 px and mSpan 0, the result is 160
                // / 80 + 0 = 2.0.
                mOldSpan = (currentDistance - mFirstDistance) / 80 + mSpan;
                mScale = mOldSpan;
            } else if (currentDistance < mFirstDistance) {
                // Pinching in scales the kept zoom by the distance ratio. For example, with a
                // baseline of 200 px, a current distance of 100 px and mOldScale 2, the result is
                // 2 × 0.5 = 1.0.
                mOldSpan = currentDistance / mFirstDistance;
                mScale = mOldScale * mOldSpan;
            } else {
                // An unchanged distance sends no zoom request.
                return;
            }
            cameraHelper.cameraZoom(mScale);
        }

        /**
         * Stores the pinch result as the new kept zoom, clamped to between 1 and getMaxZoom, and
         * saves the span for the next spread. The event argument is not read, which is why
         * setScale can pass null.
         */
        private void onScaleEnd(MotionEvent event) {
            if (mScale < 1) {
                mOldScale = 1;
            } else if (mScale > cameraHelper.getMaxZoom()) {
                mOldScale = cameraHelper.getMaxZoom();
            } else {
                mOldScale = mScale;
            }
            mSpan = mOldSpan;
        }

        /**
         * Returns to 1x with no saved span and clears the baseline, so the next two-finger event
         * sets a new baseline.
         */
        public void resetScale() {
            mOldScale = 1;
            mSpan = 0;
            mFirstDistance = 0;
        }

        /**
         * Applies an external zoom value as if a pinch had just ended at it, including the same
         * clamping.
         */
        public void setScale(float scale) {
            mScale = scale;
            mOldSpan = scale;
            onScaleEnd(null);
        }

        /**
         * Straight-line pixel distance between pointer 0 and pointer 1.
         */
        private float distance(MotionEvent event) {
            float dx = event.getX(1) - event.getX(0);
            float dy = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

    }

    /**
     * Shrinks the focus indicator from 150 dp toward a 65 dp floor while moving it relative to the
     * anchor margins set by setOldMargin.
     */
    private class FoucesAnimation extends Animation {

        private int oldMarginLeft;
        private int oldMarginTop;
        private int width = cameraHelper.dip2px(PhotographActivity.this, 150);
        private int minSize = cameraHelper.dip2px(PhotographActivity.this, 65);

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Size falls linearly with the animation's progress. For example, if width came out as
            // 300 px and minSize as 130 px, a progress of 0.5 gives 150 px, and a progress of 0.6
            // gives 120 px, which is raised to 130 px.
            final int size = (int) (width * (1 - interpolatedTime));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoFouces.getLayoutParams();

            // 从大变小
            int dstSize = size < minSize ? minSize : size;
            layoutParams.width = dstSize;
            layoutParams.height = dstSize;
            // Once the floor is reached, only the size is applied and the margins stay where they
            // last were.
            if (dstSize == minSize) {
                videoFouces.setLayoutParams(layoutParams);
                return;
            }
            // With a size of 150 px, the indicator is placed 75 px left of the anchor and 18 px
            // below it, since integer 150 / 8 is 18.
            layoutParams.leftMargin = oldMarginLeft-dstSize/2;
            layoutParams.topMargin = oldMarginTop+dstSize/8;

            videoFouces.setLayoutParams(layoutParams);

        }

        /**
         * Records the anchor point and restarts the 500 ms hide timer, cancelling any hide still
         * pending from an earlier placement.
         */
        public void setOldMargin(int left, int top) {
            oldMarginLeft = left;
            oldMarginTop = top;
            removeImageFoucesRunnable();
            imageFoucesDelayedHind();
        }
    }
}
