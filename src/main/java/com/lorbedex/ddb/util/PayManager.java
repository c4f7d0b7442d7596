package com.lorbedex.ddb.util;

import android.app.Activity;

/**
 * Alipay payment of one order string for a screen. The caller first stores under the "flag"
 * setting which screen waits for the result; AliPayUtils runs the payment off the main thread and
 * routes the answer by that flag: only the Alipay status 9000 counts as paid, anything else is
 * reported as not paid.
 */
public class PayManager {
    private final Activity activity;

    public PayManager(Activity activity) {
        this.activity = activity;
    }

    /** payInfo is the signed order string ("paystr") from the server. */
    public void pay(String payInfo) {
        AliPayUtils.getInstance().pay(activity, payInfo);
    }
}
