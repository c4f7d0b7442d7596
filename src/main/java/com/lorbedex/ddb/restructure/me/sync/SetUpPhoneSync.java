/*
 * Callbacks for a phone change; SetUpPhonePresenterImp passes a fixed success string to onSuccess.
 */
package com.lorbedex.ddb.restructure.me.sync;

public interface SetUpPhoneSync {
    void onSuccess(String url);

    void onFail(String message);
}
