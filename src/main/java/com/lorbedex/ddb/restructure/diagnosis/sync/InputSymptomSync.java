/*
 * Receives a string result through onSuccess and an InputGetDataBean through onSuccessData;
 * failure reasons arrive at onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetDataBean;

public interface InputSymptomSync {
    void onSuccess(String result);

    void onSuccessData(InputGetDataBean result);

    void onFail(String reason);
}
