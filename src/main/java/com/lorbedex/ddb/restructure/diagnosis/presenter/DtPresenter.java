/*
 * Declares a load by id and cui, plus paged qX and dZ requests keyed by doctor_id.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface DtPresenter {
    void getData(String id, String cui);
    void qX(String getOrOrder,int doctor_id,int pageNo, int filter);
    void dZ(String keyword,int doctor_id,int pageNo);

}
