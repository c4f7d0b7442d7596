/*
 * Plays audio files through one MediaPlayer held in static fields and shared by every caller.
 * playSound acts as a toggle keyed by a caller-chosen id. Tapping the item that is playing stops
 * it, and any other id resets the player and plays the new file. pause and resume track their
 * state in a flag. release frees the player, and the next playSound builds a new one.
 */
package com.lorbedex.ddb.scy.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaManager {
    /**
     * Created lazily by playSound and set back to null by release, so it is null before the first
     * play and after each release.
     */
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;
    /**
     * Id of the last item passed to playSound; -1 before any call. It is not cleared when playback
     * ends or is stopped.
     */
    private static int playingId = -1;


    public static void playSound(final int id,
                                 String filePath,
                                 MediaPlayer.OnCompletionListener onCompletionListener) {
        // A stop happens only for the same id while it is still playing. If id 3 is playing and 3
        // is passed again, it stops. If 3 is passed once more, isPlaying is false and the file
        // plays from the start.
        if (playingId == id
                && mMediaPlayer != null
                && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            // Stopping does not fire the completion callback, so it is called by hand to let the
            // caller reset its UI as if playback had ended.
            onCompletionListener.onCompletion(mMediaPlayer);
        } else {
            playingId = id;
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mMediaPlayer.reset();
                        return false;
                    }
                });
            } else {
                // An existing player must be reset to the idle state before setDataSource can be
                // called again.
                mMediaPlayer.reset();
            }

            try {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnCompletionListener(onCompletionListener);
                mMediaPlayer.setDataSource(filePath);
                // prepare() blocks the calling thread until the file is ready. An IOException
                // leaves the player unstarted, and only the stack trace is printed.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // resume restarts only after a pause made through pause(), not after a stop or a completed
        // track.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
