package com.lorbedex.ddb.restructure.gms.sync;

/**
 * Callback that reports a request's outcome as a plain result string or as failure text.
 */
public interface GmsCommentSync {
    void onSuccess(String result);

    void onFail(String info);
}
