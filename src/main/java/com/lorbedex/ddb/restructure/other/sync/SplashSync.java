/*
 * Callback delivering a SplashBean on success or an error message string on failure.
 */
package com.lorbedex.ddb.restructure.other.sync;

import com.lorbedex.ddb.restructure.other.entity.SplashBean;

public interface SplashSync {
    void onSuccess(SplashBean splashBean);

    void onFail(String msg);
}
