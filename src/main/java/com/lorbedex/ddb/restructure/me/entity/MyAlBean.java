/*
 * Holds a name and a patient_id string; MyAlAdapter shows only the name.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyAlBean {
    private String name;
    private String patient_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }
}
