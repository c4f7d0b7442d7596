/*
 * Holds one int, type_item_id, which reads as 0 until setType_item_id is called.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class OnlineDiagnosisBean {
    private int type_item_id;

    public int getType_item_id() {
        return type_item_id;
    }

    public void setType_item_id(int type_item_id) {
        this.type_item_id = type_item_id;
    }
}
