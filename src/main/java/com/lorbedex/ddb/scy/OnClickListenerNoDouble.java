/*
 * Throttles clicks per listener instance. The time of the last accepted tap lives in the instance,
 * so views that share one listener also share one window.
 */
package com.lorbedex.ddb.scy;

import android.view.View;

/**
 * Click listener that lets one tap through and drops further taps on the same listener within
 * MIN_CLICK_DELAY_TIME milliseconds, so one press sends one request.
 */
public abstract class OnClickListenerNoDouble implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Zero means no tap yet. After a tap at 1000, a tap at 1500 is dropped (500 < 1000) and
        // does not move the window, while a tap at 2000 passes.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
