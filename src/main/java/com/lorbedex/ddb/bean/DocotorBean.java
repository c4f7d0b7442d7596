/*
 * Carries six string fields behind plain accessors. It implements Serializable, and every field is
 * a String, so instances can pass through Java object serialization.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

public class DocotorBean implements Serializable{
    private String durl;
    private String dname;
    private String dtopic;
    private String dphone;  //手机号
    /**
     * Kept as a string rather than a boolean, so any text is accepted and nothing checks which
     * values are meaningful.
     */
    private String diswatch;//是否关注
    /**
     * The price is text, so parsing, currency handling and rounding are left to callers.
     */
    private String dprice;  //预约价格

    public String getDiswatch() {
        return diswatch;
    }

    public void setDiswatch(String diswatch) {
        this.diswatch = diswatch;
    }

    public String getDphone() {
        return dphone;
    }

    public void setDphone(String dphone) {
        this.dphone = dphone;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getDtopic() {
        return dtopic;
    }

    public void setDtopic(String dtopic) {
        this.dtopic = dtopic;
    }

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }
}
