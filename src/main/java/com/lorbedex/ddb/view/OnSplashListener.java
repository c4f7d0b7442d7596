package com.lorbedex.ddb.view;

/**
 * Single-method countdown callback, so a lambda can implement it.
 */
public interface OnSplashListener {

    /**
     * 倒计时监听
     * @param currentTime 当前时间
     * @param totalTime 总时间
     */
    void onTime(long currentTime, long totalTime);
}
