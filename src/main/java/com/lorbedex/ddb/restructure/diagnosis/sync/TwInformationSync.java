/*
 * Receives a TwInformationBean on success, a string through onPaySuccess, or a failure reason
 * through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationBean;

public interface TwInformationSync {
    void onSuccess(TwInformationBean result);

    void onFail(String reason);

    void onPaySuccess(String result);
}
