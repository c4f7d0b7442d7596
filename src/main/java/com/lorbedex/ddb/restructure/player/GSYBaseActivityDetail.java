/*
 * Base screen that ties one detail video player to the activity lifecycle. The subclass supplies
 * the player and its option builder. Every hook here first asks getGSYVideoPlayer, so a subclass
 * may return null and each step is then skipped. Pause and resume are passed to the player,
 * destroy releases it, and back first leaves full-window playback before the screen closes.
 */
package com.lorbedex.ddb.restructure.player;

import android.support.v7.app.AppCompatActivity;

import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.player.video.StandardGSYVideoPlayer;

/**
 * A screen with one detail video player. The subclass names its player and its options;
 * initVideoBuilderMode applies the options. The player pauses, resumes and is released with the
 * screen, and back first leaves full-window playback.
 */
public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity {

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called when the player goes to full-window playback. */
    public abstract void clickForFullScreen();

    /** Whether the detail screen follows the device rotation. */
    public abstract boolean getDetailOrientationRotateAuto();

    /** Applies getGSYVideoOptionBuilder to the player. */
    public void initVideoBuilderMode() {
        T player = getGSYVideoPlayer();
        if (player == null) {
            return;
        }
        // The builder from the subclass must be non-null; build also calls setUp on the player,
        // which shows the cover and start button again.
        getGSYVideoOptionBuilder().build(player);
    }

    /** Shows the player over the whole window. */
    public void showFull() {
        T player = getGSYVideoPlayer();
        if (player != null) {
            player.startWindowFullscreen();
            // clickForFullScreen runs whenever a player exists, even if startWindowFullscreen
            // returned early (no activity, already full, or no parent).
            clickForFullScreen();
        }
    }

    @Override
    public void onBackPressed() {
        T player = getGSYVideoPlayer();
        // This back press is used up by leaving full-window playback; only a second press reaches
        // the normal back handling.
        if (player != null && player.isWindowFullscreen()) {
            player.exitWindowFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        T player = getGSYVideoPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        T player = getGSYVideoPlayer();
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        T player = getGSYVideoPlayer();
        if (player != null) {
            // Release stops playback, leaves full-window playback if needed and unregisters the
            // player from GSYVideoManager.
            player.release();
        }
        // Runs whether or not a player exists.
        SoftApplication.unDestroyActivityList.remove(this);
    }
}
