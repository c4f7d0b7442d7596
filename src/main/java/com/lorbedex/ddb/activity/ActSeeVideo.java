/*
 * Plays one video, whose path comes in the "movie" intent extra, with AliVcMediaPlayer drawing on
 * a SurfaceView. dealLogicAfterInitView creates the player, wires the controls and registers the
 * surface callback. Tapping the cover's play image hides the cover and calls replay(), which stops
 * the player and then prepares and plays the path. After the player reports prepared,
 * showVideoProgressInfo updates the time labels and seek bar and schedules itself again each
 * second through a Handler, until playback completes or the activity is destroyed. Click, seek,
 * player and timer callbacks all read and write the flags isPlay, inSeek, isCompleted and isShow.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.CleanLeakUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Miscs;

import java.util.Map;

public class ActSeeVideo extends BaseActivity {
	private static final String TAG = ActSeeVideo.class.getSimpleName();
	private ImageView iv_play, iv_movie;
	private ImageView ivPlay;
	private ImageView ivBig;
	private TextView currentPosition;
	private TextView totalDuration;

	private SurfaceView mSurfaceView;
	private RelativeLayout vi;
	private LinearLayout llControl;

	Button titleLeftBtn;
	TextView titleCenterTv;

	String moviePath;
	/**
	 * Holds the icon ivPlay currently shows and decides whether its next tap plays or pauses; the
	 * cover tap in onClickEvent also sets it to true.
	 */
	private boolean isPlay = false;
	private boolean isBig = false;
	private boolean isShow = false;
	/**
	 * Counts down 3000 ms with 1000 ms ticks: the first tick shows llControl and onFinish hides
	 * it, so the controls stay up for about three seconds.
	 */
	private MyTimer myTimer = new MyTimer(3000, 1000);

	// player
	private AliVcMediaPlayer mPlayer;
	private SeekBar progressBar;
	/**
	 * Set once playback finishes; from then on a user seek no longer raises inSeek.
	 */
	private boolean isCompleted = false;
	/**
	 * True while a user seek is pending, so that showVideoProgressInfo does not pull the bar back
	 * to the old position; onSeekCompleted and onPrepared clear it.
	 */
	private boolean inSeek = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_see_video);
	}

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = getIntent();
		// If the extra is missing, moviePath is null and start() skips prepareAndPlay.
		String path = intent.getStringExtra("movie");
		moviePath = path;
	}

	@Override
	public void initView() {
		vi = (RelativeLayout) findViewById(R.id.vi);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_movie = (ImageView) findViewById(R.id.iv_movie);

		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleCenterTv.setText("采购视频");

		// surfaceView
		mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		llControl = (LinearLayout) findViewById(R.id.llControl);
		ivPlay = (ImageView) findViewById(R.id.ivPlay);
		ivPlay.setImageResource(R.mipmap.live_play);
		ivBig = (ImageView) findViewById(R.id.ivBig);
		currentPosition = (TextView) findViewById(R.id.currentPosition);
		totalDuration = (TextView) findViewById(R.id.totalDuration);

		progressBar = (SeekBar) findViewById(R.id.progress);
	}

	@Override
	public void dealLogicAfterInitView() {
		iv_play.setOnClickListener(this);
		ivPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Chooses the action from the isPlay flag, not from the player's own state.
				if (!isPlay) {
					mPlayer.play();
					ivPlay.setImageResource(R.mipmap.live_pause);
					isPlay = true;
				} else {
					// 暂停状态
					ivPlay.setImageResource(R.mipmap.live_play);
					mPlayer.pause();
					isPlay = false;
				}
				// Cancelling and then starting again restarts the three-second window, so each tap
				// keeps the controls visible for a full countdown.
				if (myTimer != null) {
					myTimer.cancel();
				}
				myTimer.start();
			}
		});
		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only drags by the user seek. setProgress calls from showVideoProgressInfo also
				// land here, but with fromUser false. progress uses the units of getDuration,
				// because the bar's max is set to the duration.
				if(fromUser && mPlayer != null){
	                mPlayer.seekTo(progress);
	                if(isCompleted){
	                    inSeek = false;
	                }else{
	                    inSeek = true;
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
		// surfaceView
		initVodPlayer();
		setSurfaceView();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.iv_play:
				// Hiding the cover matters beyond looks: the surface touch listener only reacts
				// once vi is GONE.
				vi.setVisibility(View.GONE);
				replay();
				ivPlay.setImageResource(R.mipmap.live_pause);
				isPlay = true;
				iv_movie.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	private void setSurfaceView() {
		mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
				// Keeps the display awake while this surface exists.
				holder.setKeepScreenOn(true);
				Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
				if(mPlayer != null){
					mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
				}
				Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
	            if(mPlayer != null){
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
				// Only a finger-down shows the controls, and returning true consumes the whole
				// gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (vi.getVisibility() == View.GONE) {
						myTimer.start();
					}
				}
				return true;
			}
		});
	}

	private void start(){
		if(mPlayer != null){
			mPlayer.setDefaultDecoder(0);
			// The scaling mode and volume below are set even when no path was given.
			if(!Miscs.isNullOrEmpty(this.moviePath)){
				mPlayer.prepareAndPlay(this.moviePath);
			}
			mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			mPlayer.setVolume(50);
		}
	}

	private void pause(){
		if(mPlayer != null){
			mPlayer.pause();
		}

		if(myTimer != null){
			myTimer.cancel();
		}
	}

	private void stop(){
		if(mPlayer != null){
			mPlayer.stop();
		}

		if(myTimer != null){
			myTimer.cancel();
		}
	}

	private void resume(){
		if(mPlayer != null){
			mPlayer.play();
		}
	}

	/**
	 * Stops and releases the player and cancels the control timer; onDestroy calls it after
	 * stop().
	 */
	private void destroy_2(){
		if(mPlayer != null){
			mPlayer.stop();
			mPlayer.destroy();
		}

		if(myTimer != null){
			myTimer.cancel();
		}
	}

	/**
	 * Stopping first means each tap on the cover prepares the path again instead of stacking a
	 * second playback.
	 */
	private void replay(){
		stop();
		start();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The update loop is removed first, so no queued message calls showVideoProgressInfo on a
		// player that is being torn down.
		stopUpdateTimer();
		stop();
		destroy_2();

		if (myTimer != null) {
			myTimer.cancel();
		}

		CleanLeakUtils.fixInputMethodManagerLeak(this);

		super.onDestroy();
	}

	class MyTimer extends CountDownTimer {

		public MyTimer(long mMSec, long mCountDownInterval) {
			super(mMSec, mCountDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The isShow guard sets the visibility once per countdown, not on every tick.
			if (!isShow) {
				llControl.setVisibility(View.VISIBLE);
				isShow = true;
			}

		}

		@Override
		public void onFinish() {
			llControl.setVisibility(View.GONE);
			isShow = false;
		}
	}

	private void initVodPlayer() {
		mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
		mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {

			@Override
			public void onPrepared() {
				// Preparation clears any stale seek flag and starts the one-second refresh loop.
				inSeek = false;
				showVideoProgressInfo();
			}
		});
		mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
			@Override
			public void onFrameInfoListener() {
				final Map<String, String> debugInfo = mPlayer.getAllDebugInfo();

				// createPts is parsed from "create_player" and only used in the log lines below.
				// Double.parseDouble throws NumberFormatException on a non-numeric value, and
				// nothing catches it here.
				long createPts = 0;
				if (debugInfo.get("create_player") != null) {
					String time = debugInfo.get("create_player");
					createPts = (long)Double.parseDouble(time);
				}
				if (debugInfo.get("open-url") != null) {
					String time = debugInfo.get("open-url");
					Double.parseDouble(time);
				}
				if (debugInfo.get("find-stream") != null) {
					String time = debugInfo.get("find-stream");
					Log.d(TAG + "lfj0914", "find-Stream time =" + time + " , createpts = " + createPts);
					Double.parseDouble(time);
				}
				if (debugInfo.get("open-stream") != null) {
					String time = debugInfo.get("open-stream");
					Log.d(TAG + "lfj0914", "open-Stream time =" + time + " , createpts = " + createPts);
					Double.parseDouble(time);
				}

			}
		});
		mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
			@Override
			public void onError(int what, int extra) {
			}
		});
		mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
			@Override
			public void onCompleted() {
				Log.d(TAG, "onCompleted--- ");
				// Marks completion, shows the final position, then stops the loop, because
				// showVideoProgressInfo would otherwise reschedule itself.
				isCompleted = true;
				showVideoProgressInfo();
				stopUpdateTimer();

				DlgAndProHelper.showOneBtnDialog(ActSeeVideo.this, "温馨提示", "视频已播放结束！", "确定", new DialogInterface.OnClickListener() {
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
				updateBufferingProgress(percent);
			}
		});
		mPlayer.enableNativeLog();
	}

	private void updateBufferingProgress(int percent){
		// Converts the buffered percentage into seek-bar units. For example, duration 200000 and
		// percent 30 give 200000*30*1.0f/100 = 60000.
		int secondaryPosition = (int) (mPlayer.getDuration() * percent * 1.0f / 100);
		progressBar.setSecondaryProgress(secondaryPosition);
	}

	/**
	 * Built while the activity is constructed, so its messages are handled on that thread's
	 * looper, the UI thread, where the views can be touched.
	 */
	private Handler progressUpdateTimer = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			showVideoProgressInfo();
		}
	};

	private void showVideoProgressInfo(){
		int currentPosition1 = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		// Labels and bar move only while playing and not seeking, but the next tick is scheduled
		// in every case.
		if(mPlayer.isPlaying()){
			if(!inSeek){
				this.currentPosition.setText(CleanLeakUtils.formatTime(currentPosition1));
				totalDuration.setText(CleanLeakUtils.formatTime(duration));
				progressBar.setMax(duration);
				progressBar.setProgress(currentPosition1);
			}
		}

		startUpdateTimer();
	}

	private void startUpdateTimer(){
		// Removing pending message 0 first keeps just one tick queued, even when both onPrepared
		// and the handler call this.
		progressUpdateTimer.removeMessages(0);
		progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
	}

	private void stopUpdateTimer(){
		progressUpdateTimer.removeMessages(0);
	}
}
