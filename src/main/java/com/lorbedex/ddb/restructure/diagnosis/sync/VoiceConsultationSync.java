/*
 * Has the same shape as TwInformationSync: a TwInformationBean, a string through onPaySuccess, or
 * a failure reason.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationBean;

public interface VoiceConsultationSync {

    void onSuccess(TwInformationBean result);

    void onFail(String reason);

    void onPaySuccess(String result);
}
