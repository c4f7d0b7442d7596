/*
 * Declares one load whose query is passed as an OnlineDiagnosisIdBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisIdBean;

public interface OnlineDiagnosisDetailsPresenter {
    void getData(OnlineDiagnosisIdBean onlineDiagnosisIdBean);
}
