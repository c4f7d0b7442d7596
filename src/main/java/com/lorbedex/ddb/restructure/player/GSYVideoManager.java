/*
 * Holds at most one current player in a static field guarded by the class lock. A player registers
 * itself when it starts, which releases any other player first. Release unregisters it again
 * through clearCurrentPlayer, and the lifecycle calls are passed to whichever player is current.
 */
package com.lorbedex.ddb.restructure.player;

import android.content.Context;

import com.lorbedex.ddb.restructure.player.video.StandardGSYVideoPlayer;

/**
 * Keeps the player that plays now (one at a time), so screens can pause, resume and release it
 * from their lifecycle.
 */
public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    public static synchronized void setCurrentPlayer(StandardGSYVideoPlayer player) {
        // Registering the same player again keeps it playing instead of releasing it.
        if (current != null && current != player) {
            StandardGSYVideoPlayer old = current;
            // current is cleared before release because release calls back into clearCurrentPlayer
            // on the same thread; the lock is reentrant, and that call then finds nothing to
            // clear.
            current = null;
            old.release();
        }
        current = player;
    }

    public static synchronized void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        // Only the registered player can clear itself, so a late release of an old player leaves a
        // newer one in place.
        if (current == player) {
            current = null;
        }
    }

    public static synchronized StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    /**
     * Leaves full-window playback if the current player is in it; true when it was (the back
     * press is then used up).
     */
    public static synchronized boolean backFromWindowFull(Context context) {
        if (current != null && current.isWindowFullscreen()) {
            current.exitWindowFullscreen();
            return true;
        }
        return false;
    }

    public static synchronized void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static synchronized void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static synchronized void releaseAllVideos() {
        if (current != null) {
            StandardGSYVideoPlayer player = current;
            current = null;
            player.release();
        }
    }
}
