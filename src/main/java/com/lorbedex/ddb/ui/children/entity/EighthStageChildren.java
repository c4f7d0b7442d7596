/*
 * Holds one stage's answers as private strings, each with a getter and setter pair, and has no
 * other behaviour. Every value is stored exactly as passed in, with no parsing, trimming or
 * validation, so an unset answer reads back as null and an empty string stays distinct from null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class EighthStageChildren extends BaseEntity {
    private String eighthChildrenHeadDateTv;//头围
    /**
     * Entries ending in Rg are strings like the rest, so the code that writes and reads them must
     * agree on the exact text; nothing here restricts the allowed values.
     */
    private String eighthChildrenContinueFeedByMotherMilkRg;//是否继续母乳喂养
    private String eighthChildrenEatSituationRg;//吃食物状况
    /**
     * Count entries such as this one and eighthChildrenToothNumTv are strings, so a caller doing
     * arithmetic must parse them and handle null or non-numeric text.
     */
    private String eighthChildrenEatNumEverydayTv;//每天吃几顿
    private String eighthChildrenToothNumTv;//长牙数
    private String eighthChildrenKnowCallNameRg;//会区别叫名时有无反应
    private String eighthChildrenCopyBayOrWelcomeRg;//会模仿摆手再见/拍手欢迎
    private String eighthChildrenTakeSomethingByFingerRg;//会用手指取东西
    private String eighthChildrenStandBySomethingRg;//会无支扶站立片刻
    /**
     * Free text; no length limit is applied, so whatever the caller passes is kept whole.
     */
    private String eighthChildrenParentSayEt;//父母说的话

    /**
     * These accessors come before the field they use; Java resolves fields anywhere in the class
     * body, so this ordering has no effect at run time.
     */
    public String getEighthChildrenParentSayToOneYearBirthdayEt() {
        return eighthChildrenParentSayToOneYearBirthdayEt;
    }

    public void setEighthChildrenParentSayToOneYearBirthdayEt(String eighthChildrenParentSayToOneYearBirthdayEt) {
        this.eighthChildrenParentSayToOneYearBirthdayEt = eighthChildrenParentSayToOneYearBirthdayEt;
    }

    /**
     * Separate from eighthChildrenParentSayEt; the two setters write different fields, and setting
     * one leaves the other unchanged.
     */
    private String eighthChildrenParentSayToOneYearBirthdayEt;//与一岁婴儿说的话

    public String getEighthChildrenHeadDateTv() {
        return eighthChildrenHeadDateTv;
    }

    public void setEighthChildrenHeadDateTv(String eighthChildrenHeadDateTv) {
        this.eighthChildrenHeadDateTv = eighthChildrenHeadDateTv;
    }

    public String getEighthChildrenContinueFeedByMotherMilkRg() {
        return eighthChildrenContinueFeedByMotherMilkRg;
    }

    public void setEighthChildrenContinueFeedByMotherMilkRg(String eighthChildrenContinueFeedByMotherMilkRg) {
        this.eighthChildrenContinueFeedByMotherMilkRg = eighthChildrenContinueFeedByMotherMilkRg;
    }

    public String getEighthChildrenEatSituationRg() {
        return eighthChildrenEatSituationRg;
    }

    public void setEighthChildrenEatSituationRg(String eighthChildrenEatSituationRg) {
        this.eighthChildrenEatSituationRg = eighthChildrenEatSituationRg;
    }

    public String getEighthChildrenEatNumEverydayTv() {
        return eighthChildrenEatNumEverydayTv;
    }

    public void setEighthChildrenEatNumEverydayTv(String eighthChildrenEatNumEverydayTv) {
        this.eighthChildrenEatNumEverydayTv = eighthChildrenEatNumEverydayTv;
    }

    public String getEighthChildrenToothNumTv() {
        return eighthChildrenToothNumTv;
    }

    public void setEighthChildrenToothNumTv(String eighthChildrenToothNumTv) {
        this.eighthChildrenToothNumTv = eighthChildrenToothNumTv;
    }

    public String getEighthChildrenKnowCallNameRg() {
        return eighthChildrenKnowCallNameRg;
    }

    public void setEighthChildrenKnowCallNameRg(String eighthChildrenKnowCallNameRg) {
        this.eighthChildrenKnowCallNameRg = eighthChildrenKnowCallNameRg;
    }

    public String getEighthChildrenCopyBayOrWelcomeRg() {
        return eighthChildrenCopyBayOrWelcomeRg;
    }

    public void setEighthChildrenCopyBayOrWelcomeRg(String eighthChildrenCopyBayOrWelcomeRg) {
        this.eighthChildrenCopyBayOrWelcomeRg = eighthChildrenCopyBayOrWelcomeRg;
    }

    public String getEighthChildrenTakeSomethingByFingerRg() {
        return eighthChildrenTakeSomethingByFingerRg;
    }

    public void setEighthChildrenTakeSomethingByFingerRg(String eighthChildrenTakeSomethingByFingerRg) {
        this.eighthChildrenTakeSomethingByFingerRg = eighthChildrenTakeSomethingByFingerRg;
    }

    public String getEighthChildrenStandBySomethingRg() {
        return eighthChildrenStandBySomethingRg;
    }

    public void setEighthChildrenStandBySomethingRg(String eighthChildrenStandBySomethingRg) {
        this.eighthChildrenStandBySomethingRg = eighthChildrenStandBySomethingRg;
    }

    public String getEighthChildrenParentSayEt() {
        return eighthChildrenParentSayEt;
    }

    /**
     * Plain assignment; passing null clears the stored answer.
     */
    public void setEighthChildrenParentSayEt(String eighthChildrenParentSayEt) {
        this.eighthChildrenParentSayEt = eighthChildrenParentSayEt;
    }
}
