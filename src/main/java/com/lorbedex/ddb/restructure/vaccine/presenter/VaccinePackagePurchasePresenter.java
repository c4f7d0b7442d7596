/*
 * Declares a parameterless load and a pay call that takes an id plus the chosen
 * VaccinePackagePurchaseBean.TaocaiBean.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;

public interface VaccinePackagePurchasePresenter {
    void getData();

    void pay(int id, VaccinePackagePurchaseBean.TaocaiBean payBean);
}
