/*
 * Wraps a single dynamic_id string, stored and returned unchanged; it stays null until
 * setDynamic_id is called.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class DtDetailsBean {

    private String dynamic_id;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }
}
