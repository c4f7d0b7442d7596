/*
 * One MediaPlayer at a time lives in mediaPlayer. setDataSourceAndPlay releases the old player,
 * builds a new one and prepares it asynchronously, and onPrepared starts it. The prepared flag
 * guards every call that MediaPlayer rejects before preparation. The progress task runs on the
 * main looper and reposts itself only while playing. stop frees the player but keeps dataSource,
 * so a later play reopens the same file from the start.
 */
package com.lorbedex.ddb.restructure.camera;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays a video file onto a Surface with MediaPlayer. When playback starts, the state listener
 * gets the video's width and height (so the view can take its aspect ratio); while it plays, the
 * seek listener gets the position every 200 ms; at the end, onCompletionListener (unless it
 * loops).
 */
public class VideoPlayer implements IVideoControl {
    private static final String TAG = "VideoPlayer";
    private static final int PROGRESS_INTERVAL = 200;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String dataSource;
    private boolean loop;
    private boolean prepared;
    private PlayStateListener playStateListener;
    private PlaySeekTimeListener playSeekTimeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops rescheduling once the player is gone, unprepared or not playing; it only runs again
     * when something posts it anew.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                if (playSeekTimeListener != null) {
                    playSeekTimeListener.onSeekTime(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /** The surface to draw on; applies to the current and later videos. */
    public void setVideoPlayWindow(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setLoopPlay(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    /** Starts the file from the beginning. */
    public void setDataSourceAndPlay(String path) {
        // Releasing first removes the old progress callbacks and frees the old player before the
        // new one exists.
        release();
        dataSource = path;
        mediaPlayer = new MediaPlayer();
        prepared = false;
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            // A bad path leaves mediaPlayer null but dataSource set, so a later play tries the
            // same path again.
            Log.e(TAG, "cannot play " + path, e);
            release();
            return;
        }
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set before start so that progress, pause and seekTo accept the player.
                prepared = true;
                mp.start();
                if (playStateListener != null) {
                    playStateListener.onStartListener(mp.getVideoWidth(), mp.getVideoHeight());
                }
                // Removed before posting, so at most one progress chain runs at a time.
                handler.removeCallbacks(progress);
                handler.post(progress);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                if (playStateListener != null) {
                    playStateListener.onCompletionListener();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion afterwards and the state listener hears nothing.
                Log.e(TAG, "error " + what + "/" + extra + " playing " + dataSource);
                handler.removeCallbacks(progress);
                return true;
            }
        });
        mediaPlayer.prepareAsync();
    }

    /** Resumes a paused video, or starts the last file again after stop. */
    @Override
    public void play() {
        // While the player is still preparing, play does nothing; onPrepared will start it.
        if (mediaPlayer != null && prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                handler.removeCallbacks(progress);
                handler.post(progress);
            }
        } else if (mediaPlayer == null && dataSource != null) {
            setDataSourceAndPlay(dataSource);
        }
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progress);
    }

    @Override
    public void resume() {
        play();
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            // The listener gets the requested position at once, before the seek has finished.
            mediaPlayer.seekTo(msec);
            if (playSeekTimeListener != null) {
                playSeekTimeListener.onSeekTime(msec, mediaPlayer.getDuration());
            }
        }
    }

    @Override
    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    @Override
    public void setPlaySeekTimeListener(PlaySeekTimeListener playSeekTimeListener) {
        this.playSeekTimeListener = playSeekTimeListener;
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            try {
                // stop is called only while playing; a paused or unprepared player goes straight
                // to release, and an IllegalStateException is ignored.
                if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
