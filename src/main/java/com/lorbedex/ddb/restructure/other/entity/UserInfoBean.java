/*
 * Carries one record of eleven values: ten String fields and one int. Each value is read and
 * written through a plain getter and setter that stores or returns it as given, with no checks,
 * conversion or defaults beyond Java's own.
 */
package com.lorbedex.ddb.restructure.other.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object be written to a stream; every field is a String
 * or an int, so no field blocks serialization.
 */
public class UserInfoBean implements Serializable {
    private String birthday;
    /**
     * The only primitive field: it reads 0 until set, whereas every String field reads null until
     * set.
     */
    private int checkempty;
    private String facility;
    private String hisno;
    private String is_born;
    private String m_name;
    private String phone;
    private String predelivery;
    private String relationship;
    private String sex;
    private String sid;

    /**
     * No setter rejects null, so callers must expect null back from any String getter.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCheckempty() {
        return checkempty;
    }

    public void setCheckempty(int checkempty) {
        this.checkempty = checkempty;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getHisno() {
        return hisno;
    }

    public void setHisno(String hisno) {
        this.hisno = hisno;
    }

    public String getIs_born() {
        return is_born;
    }

    public void setIs_born(String is_born) {
        this.is_born = is_born;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPredelivery() {
        return predelivery;
    }

    public void setPredelivery(String predelivery) {
        this.predelivery = predelivery;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
