/*
 * Nine String fields with plain getters and setters, set and read together as one address record:
 * name, phone, addressId, addressDt, sheng, shi, qu, fwtype and shtype. There is no logic or
 * checking. Any field never set reads null.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class AddDzSaveBean {
    private String addressDt;
    /**
     * addressId is a string, so a numeric id is held as its text.
     */
    private String addressId;
    private String fwtype;
    private String name;
    private String phone;
    private String qu;
    private String sheng;
    /**
     * fwtype and shtype are strings too, so whatever codes they hold are neither checked nor
     * limited here.
     */
    private String shi;
    private String shtype;

    public String getAddressDt() {
        return addressDt;
    }

    public void setAddressDt(String addressDt) {
        this.addressDt = addressDt;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getFwtype() {
        return fwtype;
    }

    public void setFwtype(String fwtype) {
        this.fwtype = fwtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getShtype() {
        return shtype;
    }

    public void setShtype(String shtype) {
        this.shtype = shtype;
    }
}
