/*
 * Holds an early-pregnancy record as plain string fields grouped by the inline headings: social
 * background, health-contact-card details, six numbered precaution slots and one closing note.
 * Values pass in through setters and out through getters unchanged, and unset fields read as null.
 * Day counts and times stay as whatever text was entered, because nothing validates or converts
 * them here. The groups share no state, and no call order is required between them.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 怀孕初期/16周前
 */
public class SecondStage extends BaseEntity {
    //社会基本情况
    private String secondStageOccupation;//职业
    /**
     * The day count is stored as text, so "30" and "about a month" are both accepted. Any
     * arithmetic must parse the value at the caller and handle failures there.
     */
    private String secondStageJobAround;//怀孕后在家多少天上班
    private String secondStageGoWorkTool;//上班走路工具
    /**
     * The travel time is text with no unit, so "40" and "40 min" are stored as given.
     */
    private String secondStageGoWorkTime;//上班路上时间
    /**
     * Whatever answer text the caller supplies is kept here. No fixed yes/no value is enforced.
     */
    private String secondStageAfterHaveBaby;//怀孕后做了孕娠检查及传染病筛查
    /**
     * This day count is independent of the one above it. Nothing checks that the two numbers agree
     * or how they relate.
     */
    private String secondStageHomeAround;//怀孕后在多少天后在家呆着
    //办《孕（产）妇保健联系卡》的情况
    private String secondStageCreateCardUnityOrPhone;//单位或电话
    /**
     * The card time is a string with no date format check, so an empty value or an unparseable one
     * is kept as is.
     */
    private String secondStageCreateCardTime;//时间
    private String secondStagePlanHospital;//计划在哪个保健机构定期产前检查/分娩
    private String secondStagePlanRestAdd;//计划休养地址
    /**
     * One string holds both the visitor and the phone number, so any splitting of the two is left
     * to whoever reads the value.
     */
    private String secondStageVisitUnityPhone;//定期访视者是谁，电话
    //注意事项
    private String secondStageSecurityType1;
    private String secondStageSecurityType2;
    private String secondStageSecurityType3;
    private String secondStageSecurityType4;
    private String secondStageSecurityType5;
    private String secondStageSecurityType6;
    //保健医生对孕妇及家属的其他要求
    private String secondStageWantSay;

    public String getSecondStageOccupation() {
        return secondStageOccupation;
    }

    public void setSecondStageOccupation(String secondStageOccupation) {
        this.secondStageOccupation = secondStageOccupation;
    }

    public String getSecondStageJobAround() {
        return secondStageJobAround;
    }

    public void setSecondStageJobAround(String secondStageJobAround) {
        this.secondStageJobAround = secondStageJobAround;
    }

    public String getSecondStageGoWorkTool() {
        return secondStageGoWorkTool;
    }

    public void setSecondStageGoWorkTool(String secondStageGoWorkTool) {
        this.secondStageGoWorkTool = secondStageGoWorkTool;
    }

    public String getSecondStageGoWorkTime() {
        return secondStageGoWorkTime;
    }

    public void setSecondStageGoWorkTime(String secondStageGoWorkTime) {
        this.secondStageGoWorkTime = secondStageGoWorkTime;
    }

    public String getSecondStageAfterHaveBaby() {
        return secondStageAfterHaveBaby;
    }

    public void setSecondStageAfterHaveBaby(String secondStageAfterHaveBaby) {
        this.secondStageAfterHaveBaby = secondStageAfterHaveBaby;
    }

    public String getSecondStageHomeAround() {
        return secondStageHomeAround;
    }

    public void setSecondStageHomeAround(String secondStageHomeAround) {
        this.secondStageHomeAround = secondStageHomeAround;
    }

    public String getSecondStageCreateCardUnityOrPhone() {
        return secondStageCreateCardUnityOrPhone;
    }

    public void setSecondStageCreateCardUnityOrPhone(String secondStageCreateCardUnityOrPhone) {
        this.secondStageCreateCardUnityOrPhone = secondStageCreateCardUnityOrPhone;
    }

    public String getSecondStageCreateCardTime() {
        return secondStageCreateCardTime;
    }

    public void setSecondStageCreateCardTime(String secondStageCreateCardTime) {
        this.secondStageCreateCardTime = secondStageCreateCardTime;
    }

    public String getSecondStagePlanHospital() {
        return secondStagePlanHospital;
    }

    public void setSecondStagePlanHospital(String secondStagePlanHospital) {
        this.secondStagePlanHospital = secondStagePlanHospital;
    }

    public String getSecondStagePlanRestAdd() {
        return secondStagePlanRestAdd;
    }

    public void setSecondStagePlanRestAdd(String secondStagePlanRestAdd) {
        this.secondStagePlanRestAdd = secondStagePlanRestAdd;
    }

    public String getSecondStageVisitUnityPhone() {
        return secondStageVisitUnityPhone;
    }

    public void setSecondStageVisitUnityPhone(String secondStageVisitUnityPhone) {
        this.secondStageVisitUnityPhone = secondStageVisitUnityPhone;
    }

    /**
     * The six precaution accessor pairs follow one pattern: each pair touches only its own
     * numbered field, so changing slot 1 never affects slots 2 to 6.
     */
    public String getSecondStageSecurityType1() {
        return secondStageSecurityType1;
    }

    public void setSecondStageSecurityType1(String secondStageSecurityType1) {
        this.secondStageSecurityType1 = secondStageSecurityType1;
    }

    public String getSecondStageSecurityType2() {
        return secondStageSecurityType2;
    }

    public void setSecondStageSecurityType2(String secondStageSecurityType2) {
        this.secondStageSecurityType2 = secondStageSecurityType2;
    }

    public String getSecondStageSecurityType3() {
        return secondStageSecurityType3;
    }

    public void setSecondStageSecurityType3(String secondStageSecurityType3) {
        this.secondStageSecurityType3 = secondStageSecurityType3;
    }

    public String getSecondStageSecurityType4() {
        return secondStageSecurityType4;
    }

    public void setSecondStageSecurityType4(String secondStageSecurityType4) {
        this.secondStageSecurityType4 = secondStageSecurityType4;
    }

    public String getSecondStageSecurityType5() {
        return secondStageSecurityType5;
    }

    public void setSecondStageSecurityType5(String secondStageSecurityType5) {
        this.secondStageSecurityType5 = secondStageSecurityType5;
    }

    public String getSecondStageSecurityType6() {
        return secondStageSecurityType6;
    }

    public void setSecondStageSecurityType6(String secondStageSecurityType6) {
        this.secondStageSecurityType6 = secondStageSecurityType6;
    }

    /**
     * This returns the doctor's note exactly as last stored, or null if it was never set.
     */
    public String getSecondStageWantSay() {
        return secondStageWantSay;
    }

    /**
     * Long or multi-line text is kept whole, because the setter does no truncation.
     */
    public void setSecondStageWantSay(String secondStageWantSay) {
        this.secondStageWantSay = secondStageWantSay;
    }
}
