/*
 * Receives results from several separate calls: an AlDetailsBean through onSuccess, an AlipayBean
 * through onPaySuccess and a DoctorDetailsNewBean through onSuccessDoctor, with failure reasons
 * going to onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface AlDetailsSync {
    void onSuccess(AlDetailsBean result);

    void onFail(String reason);

    void onPaySuccess(AlipayBean result);

    void onSuccessDoctor(DoctorDetailsNewBean result);
}
