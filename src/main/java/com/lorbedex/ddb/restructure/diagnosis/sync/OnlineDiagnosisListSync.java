/*
 * Receives an OnlineDiagnosisListBean on success, or a failure reason string through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisListBean;

public interface OnlineDiagnosisListSync {
    void onSuccess(OnlineDiagnosisListBean result);

    void onFail(String reason);
}
