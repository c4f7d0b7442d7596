/*
 * Mutable holder for two String values and one int, dsqipay, with plain getters and setters;
 * dsqipay is a primitive int, so it reads 0 when never set.
 */
package com.lorbedex.ddb.bean;

public class MasterDataBean {

    private String dsusername;
    private String dsqiname;
    private int dsqipay;

    public String getDsusername() {
        return dsusername;
    }

    public void setDsusername(String dsusername) {
        this.dsusername = dsusername;
    }

    public String getDsqiname() {
        return dsqiname;
    }

    public void setDsqiname(String dsqiname) {
        this.dsqiname = dsqiname;
    }

    public int getDsqipay() {
        return dsqipay;
    }

    public void setDsqipay(int dsqipay) {
        this.dsqipay = dsqipay;
    }
}
