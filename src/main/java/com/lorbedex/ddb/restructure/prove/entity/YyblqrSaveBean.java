/*
 * Carries three Strings, appointdate_id, entrust_id and type, through setters that store each
 * value unchanged. Nothing here validates type or checks appointdate_id against any slot, and
 * every field starts null.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class YyblqrSaveBean {
    private String appointdate_id;
    /** null unless the appointment is made on someone's behalf. */
    private String entrust_id;
    private String type;

    public String getAppointdate_id() {
        return appointdate_id;
    }

    public void setAppointdate_id(String appointdate_id) {
        this.appointdate_id = appointdate_id;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
