/*
 * Receives an HzEditChoiceBean through onSuccess, a separate string through onSuccessSave, and
 * failure reasons through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.HzEditChoiceBean;

public interface HzEditChoiceSync {
    void onSuccess(HzEditChoiceBean result);

    void onFail(String reason);

    void onSuccessSave(String result);
}
