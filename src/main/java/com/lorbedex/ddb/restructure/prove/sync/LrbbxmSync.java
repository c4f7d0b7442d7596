/*
 * Callback reporting a failure message, or success as either an LrbbxmBean or a String.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.LrbbxmBean;

public interface LrbbxmSync {
    void onFail(String msg);
    void onSuccess(LrbbxmBean bean);
    /**
     * Takes a String like onFail does, so only the method name tells success from failure.
     */
    void onSuccess(String bean);
}
