/*
 * Callback that reports a request's outcome as a plain result string or as failure text.
 */
package com.lorbedex.ddb.restructure.gms.sync;

public interface GMSAgreementSync {
    void onSuccess(String result);

    void onFail(String info);
}
