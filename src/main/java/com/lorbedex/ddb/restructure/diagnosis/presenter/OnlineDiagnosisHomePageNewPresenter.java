/*
 * Declares a parameterless load and a separate parameterless yhqReceive call.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface OnlineDiagnosisHomePageNewPresenter {
    void getData();
    void yhqReceive();
}
