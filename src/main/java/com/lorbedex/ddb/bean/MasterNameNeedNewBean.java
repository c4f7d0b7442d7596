/*
 * Serializable mutable bean with nine String fields, an int sex and a boolean isSenior, each
 * reached through a plain getter and setter. Its nametype, dec, sex, surName, babyBirth, babyTime
 * and isSenior share names and types with MasterNameNeedBean, while maName, maBirth, baName and
 * baBirth are its own; nothing here copies values between the two.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, changing the fields alters the computed one and breaks
 * deserialization of instances stored earlier.
 */
public class MasterNameNeedNewBean implements Serializable{
    /**
     * 大师取名 性别，是否有寓意，婴儿姓，给名科，命名期望 所需数据的bean类
     */

    private String maName;
    private String maBirth;
    private String baName;
    private String baBirth;
    private String nametype;
    private String dec;
    /**
     * sex is a primitive int and reads 0 when never set.
     */
    private int sex;
    private String surName;
    private String babyBirth;
    private String babyTime;

    public String getMaName() {
        return maName;
    }

    public void setMaName(String maName) {
        this.maName = maName;
    }

    public String getMaBirth() {
        return maBirth;
    }

    public void setMaBirth(String maBirth) {
        this.maBirth = maBirth;
    }

    public String getBaName() {
        return baName;
    }

    public void setBaName(String baName) {
        this.baName = baName;
    }

    public String getBaBirth() {
        return baBirth;
    }

    public void setBaBirth(String baBirth) {
        this.baBirth = baBirth;
    }

    public String getNametype() {
        return nametype;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getBabyBirth() {
        return babyBirth;
    }

    public void setBabyBirth(String babyBirth) {
        this.babyBirth = babyBirth;
    }

    public String getBabyTime() {
        return babyTime;
    }

    public void setBabyTime(String babyTime) {
        this.babyTime = babyTime;
    }

    public boolean isSenior() {
        return isSenior;
    }

    public void setSenior(boolean senior) {
        isSenior = senior;
    }

    /**
     * Declared after its accessors, which Java allows; it is exposed as the boolean property
     * senior and defaults to false.
     */
    private boolean isSenior;


}
