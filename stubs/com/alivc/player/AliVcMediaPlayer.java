// Stand-in for the Aliyun video player SDK (com.alivc.player), which no registry serves.
// Plays a URL through the platform's android.media.MediaPlayer onto the given SurfaceView and
// reports its states to the Aliyun-style listeners: prepared (playback then starts), first frame,
// buffering, seek done, completed, stopped and errors. getAllDebugInfo() gives the times (in
// milliseconds since boot) at which the player was created, the URL was opened and the stream
// became ready.
package com.alivc.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer implements MediaPlayer {
    private static final String TAG = "AliVcMediaPlayer(stand-in)";

    private final SurfaceView surfaceView;
    private final Map<String, String> debugInfo = new HashMap<>();
    private android.media.MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean nativeLog;
    private int decoder;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStopedListener stopedListener;
    private MediaPlayerBufferingUpdateListener bufferingUpdateListener;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        debugInfo.put("create_player", String.valueOf(SystemClock.elapsedRealtime()));
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener l) {
        frameInfoListener = l;
    }

    public void setErrorListener(MediaPlayerErrorListener l) {
        errorListener = l;
    }

    public void setCompletedListener(MediaPlayerCompletedListener l) {
        completedListener = l;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setStopedListener(MediaPlayerStopedListener l) {
        stopedListener = l;
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener l) {
        bufferingUpdateListener = l;
    }

    /** Logs the player's state changes to logcat. */
    public void enableNativeLog() {
        nativeLog = true;
    }

    /** 0 = hardware, 1 = software in the SDK; the platform player chooses its own decoder. */
    public void setDefaultDecoder(int decoder) {
        // The value is used only in prepareAndPlay's log line, so asking for software decoding
        // changes nothing here, whereas the Aliyun SDK switches to its software decoder.
        this.decoder = decoder;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /** The surface changed size; the platform player follows the surface by itself. */
    public void setSurfaceChanged() {
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    public void prepareAndPlay(String url) {
        releasePlayer();
        prepared = false;
        player = new android.media.MediaPlayer();
        debugInfo.put("open-url", String.valueOf(SystemClock.elapsedRealtime()));
        log("open " + url + " (decoder " + decoder + ")");
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                debugInfo.put("open-stream", String.valueOf(SystemClock.elapsedRealtime()));
                applyScalingMode();
                mp.start();
                log("prepared, playing");
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && frameInfoListener != null) {
                    frameInfoListener.onFrameInfoListener();
                }
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdateListener(percent);
                }
            }
        });
        player.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                log("completed");
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                reportError(what, extra);
                return true;
            }
        });
        try {
            if (surface != null) {
                player.setSurface(surface);
            } else if (surfaceView != null && surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + url, e);
            reportError(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void play() {
        if (player != null && prepared) {
            player.start();
            log("play");
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            log("pause");
        }
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
            prepared = false;
            log("stop");
            if (stopedListener != null) {
                stopedListener.onStopped();
            }
        }
    }

    public void destroy() {
        releasePlayer();
    }

    public void seekTo(int msec) {
        if (player != null && prepared) {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** Volume from 0 to 100. */
    public void setVolume(int volume) {
        if (player != null) {
            float v = Math.max(0, Math.min(100, volume)) / 100f;
            player.setVolume(v, v);
        }
    }

    /** Kept and applied whenever a stream is ready. */
    public void setVideoScalingMode(VideoScalingMode mode) {
        scalingMode = mode;
        applyScalingMode();
    }

    private void applyScalingMode() {
        if (player != null && prepared) {
            player.setVideoScalingMode(scalingMode == VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    ? android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    : android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>(debugInfo);
    }

    private void reportError(int what, int extra) {
        log("error " + what + "/" + extra);
        prepared = false;
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void log(String msg) {
        if (nativeLog) {
            Log.d(TAG, msg);
        }
    }
}
