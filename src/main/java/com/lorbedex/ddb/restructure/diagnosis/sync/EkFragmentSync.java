/*
 * Receives an OnlineDiagnosisHomePageBean on success, or a failure reason string through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;

public interface EkFragmentSync {
    void onSuccess(OnlineDiagnosisHomePageBean result);
    void onFail(String reason);
}
