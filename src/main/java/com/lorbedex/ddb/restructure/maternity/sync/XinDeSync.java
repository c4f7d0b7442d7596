/*
 * Callback that reports success or failure, each carried only as a message string.
 */
package com.lorbedex.ddb.restructure.maternity.sync;

public interface XinDeSync {
    void onSuccess(String msg);
    void onFail(String msg);
}
