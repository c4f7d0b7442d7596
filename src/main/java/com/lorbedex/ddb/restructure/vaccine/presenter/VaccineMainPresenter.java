/*
 * Declares a parameterless load and a pay call taking an id and a VaccineMainBean.TaocaiBean.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineMainBean;

public interface VaccineMainPresenter {
    void getData();

    void pay(int id, VaccineMainBean.TaocaiBean payBean);
}
