/*
 * Declares two loads by id, doctor_id and doctor_type, a recordNum call taking a type and url, and
 * payment with a TwInformationPayBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;

public interface AlDetailsPresenter {
    void getData(String id,String doctor_id,String doctor_type);
    void recordNum(int type, String url);

    void getDataDoctor(String id,String doctor_id,String doctor_type);
    void pay(TwInformationPayBean bean);
}
