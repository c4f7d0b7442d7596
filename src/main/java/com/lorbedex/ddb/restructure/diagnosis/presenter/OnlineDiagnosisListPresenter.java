/*
 * Declares one load whose query is passed as an OnlineDiagnosisBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisBean;

public interface OnlineDiagnosisListPresenter {
    void getData(OnlineDiagnosisBean onlineDiagnosisBean);
}
