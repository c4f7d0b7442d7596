/*
 * Holds the fields of a booking by draw on top of whatever UnifiedBean carries; each is only
 * stored and returned.
 */
package com.lorbedex.ddb.restructure.appointment.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PostLotteryBean extends UnifiedBean {
    private String code;
    private String name;
    private String pay_type;
    private String phone;
    /**
     * An int, while VaccinesDTO keeps its id as a String, so filling this from that id needs
     * parsing; unset it reads 0.
     */
    private int vaccines_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVaccines_id() {
        return vaccines_id;
    }

    public void setVaccines_id(int vaccines_id) {
        this.vaccines_id = vaccines_id;
    }
}
