/*
 * Mutable holder for thirteen String values, each with a plain getter and setter and no
 * validation, conversion or constructor beyond the implicit one.
 */
package com.lorbedex.ddb.bean;

/**
 * This class does not implement Serializable, so writing it with Java serialization, or writing an
 * object that holds it in a non-transient field, throws NotSerializableException.
 */
public class MasterPersonBean {

    private String birthday;
    private String birthhour;
    private String nametype;
    private String muname;
    private String mubirthday;
    private String funame;
    private String fubirthday;
    /**
     * dsid and orderid are Strings here, while MasterNameNeedBean keeps dSid as an int, so moving
     * values between them needs parsing; for example, Integer.parseInt on dsid throws on null or
     * non-digit text.
     */
    private String dsid;
    private String orderid;
    /**
     * sex is text here but an int in MasterNameNeedBean and MasterNameNeedNewBean, so map it
     * explicitly when converting.
     */
    private String sex;
    private String familyname;
    private String type;
    private String delnum;

    public String getDelnum() {
        return delnum;
    }

    public void setDelnum(String delnum) {
        this.delnum = delnum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getNametype() {
        return nametype;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    public String getMuname() {
        return muname;
    }

    public void setMuname(String muname) {
        this.muname = muname;
    }

    public String getMubirthday() {
        return mubirthday;
    }

    public void setMubirthday(String mubirthday) {
        this.mubirthday = mubirthday;
    }

    public String getFuname() {
        return funame;
    }

    public void setFuname(String funame) {
        this.funame = funame;
    }

    public String getFubirthday() {
        return fubirthday;
    }

    public void setFubirthday(String fubirthday) {
        this.fubirthday = fubirthday;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }
}
