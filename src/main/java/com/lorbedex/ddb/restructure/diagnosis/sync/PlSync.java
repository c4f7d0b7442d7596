/*
 * Receives a list of DoctorDetailsNewBean.DoctorBean.AssessBean items on success, or a failure
 * reason through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;

import java.util.List;

public interface PlSync {
    void onSuccess(List<DoctorDetailsNewBean.DoctorBean.AssessBean> result);

    void onFail(String reason);
}
