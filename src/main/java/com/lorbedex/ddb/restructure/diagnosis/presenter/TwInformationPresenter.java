/*
 * Declares a load by id and type, and a pay call that takes a TwInformationPayBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;

public interface TwInformationPresenter {

    void getData(String id,String type);

    void pay(TwInformationPayBean bean);
}
