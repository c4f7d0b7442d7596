/*
 * Receives a list of DoctorDetailsNewBean.TrendBean items, or two ints through an overloaded
 * onSuccess; failure reasons arrive at onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;

import java.util.List;

public interface DtSync {
    void onSuccess(List<DoctorDetailsNewBean.TrendBean> result);

    void onFail(String reason);

    void onSuccess(int result1, int result2);
}
