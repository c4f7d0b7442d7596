/*
 * Receives an OnlineDiagnosisDetailsBean on success, or a failure reason string through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisDetailsBean;

public interface OnlineDiagnosisDetailsSync {
    void onSuccess(OnlineDiagnosisDetailsBean result);

    void onFail(String reason);
}
