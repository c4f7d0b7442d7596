/*
 * Serializable mutable bean that gathers the inputs named in its class comment: an int id, an int
 * dSid, a double price, sex as an int, two booleans and many Strings for dates, times and text.
 * The fields sex, surName and fixedText are declared after accessors that use them, which Java
 * permits. No method validates, converts or relates one field to another.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
 * change breaks deserialization of instances stored earlier.
 */
public class MasterNameNeedBean implements Serializable {

    /**
     * 大师取名 性别，是否有寓意，婴儿姓，给名科，命名期望 所需数据的bean类
     */

    private int id;
    /**
     * price is a binary double, so a value such as 0.1 is stored inexactly; round or format it
     * before showing or comparing amounts.
     */
    private double price;
    private String nametype;
    private int dSid;
    private String dec;
    /**
     * isAccurate is exposed as isAccurate() and setAccurate(), which gives a boolean property
     * named accurate that defaults to false.
     */
    private boolean isAccurate;
    private String accurateDesire;
    private String accurateFuBirth;
    private String accurateMuBirth;
    private String accurateFuOccupation;
    private String accurateMuOccupation;
    /**
     * babyBirth and babyTime are plain Strings, and no date or time format is enforced.
     */
    private String babyBirth;
    private String babyTime;
    private boolean isSenior;
    private String fixedPosition;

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

    /**
     * sex is an int that reads 0 until set, while MasterPersonBean holds sex as a String, so
     * moving data between the two needs a conversion.
     */
    private int sex;
    private String surName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getNametype() {
        return nametype;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    /**
     * The accessors keep the lowercase d of the field name dSid, which gives getdSid and setdSid.
     */
    public int getdSid() {
        return dSid;
    }

    public void setdSid(int dSid) {
        this.dSid = dSid;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public boolean isAccurate() {
        return isAccurate;
    }

    public void setAccurate(boolean accurate) {
        isAccurate = accurate;
    }

    public String getAccurateDesire() {
        return accurateDesire;
    }

    public void setAccurateDesire(String accurateDesire) {
        this.accurateDesire = accurateDesire;
    }

    public String getAccurateFuBirth() {
        return accurateFuBirth;
    }

    public void setAccurateFuBirth(String accurateFuBirth) {
        this.accurateFuBirth = accurateFuBirth;
    }

    public String getAccurateMuBirth() {
        return accurateMuBirth;
    }

    public void setAccurateMuBirth(String accurateMuBirth) {
        this.accurateMuBirth = accurateMuBirth;
    }

    public String getAccurateFuOccupation() {
        return accurateFuOccupation;
    }

    public void setAccurateFuOccupation(String accurateFuOccupation) {
        this.accurateFuOccupation = accurateFuOccupation;
    }

    public String getAccurateMuOccupation() {
        return accurateMuOccupation;
    }

    public void setAccurateMuOccupation(String accurateMuOccupation) {
        this.accurateMuOccupation = accurateMuOccupation;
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

    public String getFixedPosition() {
        return fixedPosition;
    }

    public void setFixedPosition(String fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public String getFixedText() {
        return fixedText;
    }

    public void setFixedText(String fixedText) {
        this.fixedText = fixedText;
    }

    private String fixedText;
}
