/*
 * Extends UnifiedBean with seven int fields: source, doctor_id, coupon_id, pay_type, patient_type,
 * service_type_id and type_item_id. Each has a plain getter and setter that store the value
 * unchanged.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PayCallPostBean extends UnifiedBean {

    /**
     * All fields are primitive ints defaulting to 0, and nothing checks ranges, so which codes
     * source, pay_type or patient_type accept is left to whatever reads the bean.
     */
    private int source;
    private int doctor_id;
    /**
     * coupon_id is an int here, while TwInformationPayBean and VoicePayBean keep coupon_id as a
     * String.
     */
    private int coupon_id;
    private int pay_type;
    private int patient_type;
    private int service_type_id;
    private int type_item_id;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(int service_type_id) {
        this.service_type_id = service_type_id;
    }


    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getType_item_id() {
        return type_item_id;
    }

    public void setType_item_id(int type_item_id) {
        this.type_item_id = type_item_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPatient_type() {
        return patient_type;
    }

    public void setPatient_type(int patient_type) {
        this.patient_type = patient_type;
    }
}
