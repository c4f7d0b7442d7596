/*
 * Callback reporting a failure message, or success as either an FqxxBean or a String.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.FqxxBean;

public interface FqxxSync {
    void onFail(String msg);
    void onSuccess(FqxxBean bean);
    /**
     * Takes a String like onFail does, so only the method name tells success from failure.
     */
    void onSuccess(String bean);
}
