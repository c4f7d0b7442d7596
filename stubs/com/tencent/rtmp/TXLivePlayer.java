// Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp), which no registry serves.
// Plays a URL in the TXCloudVideoView it is given (through the platform VideoView) and reports
// to its ITXLivePlayListener with the SDK's event numbers: PLAY_EVT_PLAY_BEGIN when frames start,
// PLAY_EVT_PLAY_PROGRESS every second (bundle EVT_PLAY_PROGRESS / EVT_PLAY_DURATION, in seconds),
// PLAY_EVT_PLAY_END at the end and PLAY_ERR_NET_DISCONNECT when the stream cannot be played.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.VideoView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private int renderMode;
    private boolean started;
    private boolean prepared;
    private boolean playing;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (playerView != null && prepared) {
                VideoView v = playerView.getVideoView();
                Bundle b = new Bundle();
                b.putInt(EVT_PLAY_PROGRESS, v.getCurrentPosition() / 1000);
                b.putInt(EVT_PLAY_DURATION, Math.max(0, v.getDuration()) / 1000);
                notifyEvent(PLAY_EVT_PLAY_PROGRESS, b);
                if (playing) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        // The config is only kept and never applied, unlike the LiteAV player, which takes its
        // cache and buffering settings from it.
        this.config = config;
    }

    /** 0 fills the view (cropping), 1 fits the whole picture in; the VideoView always fits. */
    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Starts playing url; the type (live stream, MP4, ...) does not matter to the stand-in. */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url) || playerView == null) {
            return -1;
        }
        final VideoView v = playerView.getVideoView();
        started = true;
        prepared = false;
        v.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (started) {
                    resume();
                }
            }
        });
        v.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                handler.removeCallbacks(progress);
                notifyEvent(PLAY_EVT_PLAY_END, new Bundle());
            }
        });
        v.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                playing = false;
                handler.removeCallbacks(progress);
                notifyEvent(PLAY_ERR_NET_DISCONNECT, new Bundle());
                return true;
            }
        });
        v.setVideoURI(Uri.parse(url));
        return 0;
    }

    public void pause() {
        if (playerView != null && prepared && playing) {
            playerView.getVideoView().pause();
            playing = false;
            handler.removeCallbacks(progress);
        }
    }

    /** Plays on from where it was paused (from the start once it has ended). */
    public void resume() {
        if (playerView != null && prepared && !playing) {
            playerView.getVideoView().start();
            playing = true;
            notifyEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
            handler.removeCallbacks(progress);
            handler.postDelayed(progress, 1000);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Nothing is ever recorded by the stand-in. */
    public int stopRecord() {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        started = false;
        prepared = false;
        playing = false;
        handler.removeCallbacks(progress);
        if (playerView != null) {
            playerView.getVideoView().stopPlayback();
        }
        return 0;
    }

    private void notifyEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
