/*
 * Implemented by the package purchase screen; VaccinePackagePurchasePresenterImp calls onSuccess,
 * onFail and onPaySuccess, while pay takes a selected package bean.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;

public interface VaccinePackagePurchaseSync {
    void onSuccess(VaccinePackagePurchaseBean bean);

    void onFail(String s);

    void onPaySuccess(AlipayVaccineBean alipayVaccineBean);

    void pay(VaccinePackagePurchaseBean.TaocaiBean bean);
}
