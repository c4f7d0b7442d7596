/*
 * Declares recordNum taking a type and url, and a load keyed by doctor_id and doctor_type.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface DoctorDetailsPresenter {
    void recordNum(int type, String url);

    void getData(String doctor_id, String doctor_type);
}
