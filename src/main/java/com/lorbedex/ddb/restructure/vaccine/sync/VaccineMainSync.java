/*
 * Implemented by the main vaccine screen; VaccineMainPresenterImp calls onSuccess, onFail and
 * onPaySuccess, while pay receives a chosen package bean.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineMainBean;

public interface VaccineMainSync {
    void onSuccess(VaccineMainBean bean);

    void onFail(String s);

    void onPaySuccess(AlipayVaccineBean alipayVaccineBean);

    void pay(VaccineMainBean.TaocaiBean bean);
}
