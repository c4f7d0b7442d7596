/*
 * Receives an OnlineDiagnosisHomePageBeanNew, or a plain string through the overloaded onSuccess;
 * failure reasons arrive at onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBeanNew;

public interface OnlineDiagnosisHomePageNewSync {

    void onSuccess(OnlineDiagnosisHomePageBeanNew result);

    void onSuccess(String result);

    void onFail(String reason);
}
