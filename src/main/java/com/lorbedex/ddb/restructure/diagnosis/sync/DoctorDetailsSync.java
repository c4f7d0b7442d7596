/*
 * Receives a DoctorDetailsBean on success, or a failure reason string through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsBean;

public interface DoctorDetailsSync {
    void onSuccess(DoctorDetailsBean result);
    void onFail(String reason);
}
