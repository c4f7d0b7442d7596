/*
 * Debounces taps with one static timestamp shared by every caller, read and written under the
 * class lock. Because the timestamp is shared, a tap on one button can block a tap on another
 * within the interval.
 */
package com.lorbedex.ddb.view;

import android.os.SystemClock;

/**
 * Guards buttons against double taps.
 */
public class ButtonUtils {
    /** Taps closer together than this count as one. */
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /**
     * True when the previous tap, on any guarded button, came less than a second ago. A tap that
     * is let through starts a new interval.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero marks "no tap yet". elapsedRealtime is used so that changes to the wall clock
        // cannot shift the window.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
