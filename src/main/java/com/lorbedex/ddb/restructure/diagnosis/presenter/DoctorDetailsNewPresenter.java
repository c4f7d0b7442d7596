/*
 * Declares five calls: a recordNum by type and url, a load by id and ask_type, payment, and the
 * paged dZ and qX requests, where qX adds a filter.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;

public interface DoctorDetailsNewPresenter {
    void recordNum(int type, String url);

    void getData(String id, String ask_type);

    void pay(TwInformationPayBean bean);

    void dZ(String getOrOrder, int doctor_id, int pageNo);

    void qX(String getOrOrder, int doctor_id, int pageNo, int filter);
}
