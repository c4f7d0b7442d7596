/*
 * Extends UnifiedBean with three int identifiers, doctor_id, type_item_id and service_type_id,
 * each stored as given.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PayCallGetBean extends UnifiedBean {

    /**
     * Primitive ints default to 0, so an unset identifier reads as 0 rather than null, and any
     * int, including a negative one, is accepted.
     */
    private int doctor_id;
    private int type_item_id;
    private int service_type_id;

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getType_item_id() {
        return type_item_id;
    }

    public void setType_item_id(int type_item_id) {
        this.type_item_id = type_item_id;
    }

    public int getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(int service_type_id) {
        this.service_type_id = service_type_id;
    }
}
