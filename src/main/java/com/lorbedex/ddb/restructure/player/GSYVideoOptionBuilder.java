/*
 * Collects player options through chained setters, each returning the builder, and hands the ones
 * the player supports to it in a single build call. Settings are only stored until build runs, so
 * a later setter has no effect on a player already built, and the same builder can be applied to
 * several players.
 */
package com.lorbedex.ddb.restructure.player;

import android.view.View;

import com.lorbedex.ddb.restructure.player.video.StandardGSYVideoPlayer;

/**
 * Options of a player, applied by build. The player streams the address directly (no cache);
 * cacheWithPlay, rotateViewAuto, showFullAnimation, needLockFull and seekRatio are kept for
 * callers but change nothing in this player.
 */
public class GSYVideoOptionBuilder {
    private View thumbImageView;
    /**
     * No default; a null or empty address makes setUp report false and startPlayLogic do nothing.
     */
    private String url;
    /**
     * Empty by default; setUp also turns a null title into empty text.
     */
    private String videoTitle = "";
    private boolean cacheWithPlay;
    /**
     * True by default, matching the player's own default.
     */
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private boolean showFullAnimation;
    private boolean needLockFull;
    private float seekRatio = 1;

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Whether taps on the video pause and resume it. */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    /** Whether full-window playback turns the screen to landscape. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
        return this;
    }

    /**
     * Read back by callers; build does not pass it to the player.
     */
    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    /** Applies the cover, address, title and touch and landscape options to the player. */
    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumbImageView);
        player.setIsTouchWiget(isTouchWiget);
        player.setLockLand(lockLand);
        // setUp runs last and makes the cover and start button visible again, so the new cover is
        // shown; its true or false result about the address is ignored here.
        player.setUp(url, videoTitle);
    }
}
