/*
 * Holds one int doctor_id, 0 until set, in a type separate from MoreDtGetBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class MorePlGetBean {
    private int doctor_id;

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }
}
