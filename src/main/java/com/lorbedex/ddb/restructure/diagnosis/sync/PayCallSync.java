/*
 * Receives a PayCallBean through onSuccess and an AlipayVaccineBean through onPaySuccess, with
 * failure reasons delivered to onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallBean;

public interface PayCallSync {
    void onSuccess(PayCallBean result);

    void onFail(String reason);

    void onPaySuccess(AlipayVaccineBean result);
}
