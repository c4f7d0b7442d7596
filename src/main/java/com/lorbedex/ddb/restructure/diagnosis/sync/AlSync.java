/*
 * Receives a list of DoctorDetailsNewBean.CaseBean items on success, or a failure reason through
 * onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;

import java.util.List;

public interface AlSync {
    void onSuccess(List<DoctorDetailsNewBean.CaseBean> result);

    void onFail(String reason);
}
