/*
 * Receives a DoctorDetailsNewBean, or a pair of ints through the overloaded onSuccess, or an
 * AlipayBean through onPaySuccess; failure reasons go to onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface DoctorDetailsNewSync {
    void onSuccess(DoctorDetailsNewBean result);
    void onSuccess(int result1, int result2);

    void onFail(String reason);

    void onPaySuccess(AlipayBean result);
}
