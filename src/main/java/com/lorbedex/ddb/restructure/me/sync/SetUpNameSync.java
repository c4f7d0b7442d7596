/*
 * Callbacks delivering three success strings, or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

public interface SetUpNameSync {
    void onSuccess(String url, String is_on, String yswt);

    void onFail(String message);
}
