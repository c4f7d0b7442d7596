/*
 * Callbacks reporting a Jwbs add as a success or failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

public interface JwbsAddSync {
    void onSuccess(String message);

    void onFail(String message);
}
