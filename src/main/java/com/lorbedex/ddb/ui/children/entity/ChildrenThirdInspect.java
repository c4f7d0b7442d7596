/*
 * Holds one filled-in examination record as plain strings, one per entry, each with a getter and
 * setter pair. Nothing is parsed, checked or converted, so every entry keeps exactly the text it
 * was given, and any entry never set reads back as null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenThirdInspect extends BaseEntity {
    /**
     * These fields have no access modifier, so any class in this package can read or assign them
     * directly without the setters; changing a setter therefore does not cover every write.
     */
    String record13DateTv;
    String recordDateTv;
    /**
     * Kept as text; a caller that needs a number must parse it and handle null or non-numeric
     * input itself.
     */
    String weightTv;
    String lengthEt;//身长
    String headCircumferenceEt;//头围
    String checkRg;//查体
    String abnormalEt;//异常填写
    String referralRg;//转诊
    String secondStageWantSay;
    String timeTv;
    /**
     * Stored as given, with no trimming or validation, so an empty string and null stay distinct
     * values.
     */
    String checkUnit;//检查机构
    String inspectorsEt;//检查人

    public String getRecord13DateTv() {
        return record13DateTv;
    }

    public void setRecord13DateTv(String record13DateTv) {
        this.record13DateTv = record13DateTv;
    }

    public String getRecordDateTv() {
        return recordDateTv;
    }

    public void setRecordDateTv(String recordDateTv) {
        this.recordDateTv = recordDateTv;
    }

    public String getWeightTv() {
        return weightTv;
    }

    public void setWeightTv(String weightTv) {
        this.weightTv = weightTv;
    }

    public String getLengthEt() {
        return lengthEt;
    }

    public void setLengthEt(String lengthEt) {
        this.lengthEt = lengthEt;
    }

    public String getHeadCircumferenceEt() {
        return headCircumferenceEt;
    }

    public void setHeadCircumferenceEt(String headCircumferenceEt) {
        this.headCircumferenceEt = headCircumferenceEt;
    }

    public String getCheckRg() {
        return checkRg;
    }

    public void setCheckRg(String checkRg) {
        this.checkRg = checkRg;
    }

    public String getAbnormalEt() {
        return abnormalEt;
    }

    public void setAbnormalEt(String abnormalEt) {
        this.abnormalEt = abnormalEt;
    }

    public String getReferralRg() {
        return referralRg;
    }

    public void setReferralRg(String referralRg) {
        this.referralRg = referralRg;
    }

    public String getSecondStageWantSay() {
        return secondStageWantSay;
    }

    public void setSecondStageWantSay(String secondStageWantSay) {
        this.secondStageWantSay = secondStageWantSay;
    }

    public String getTimeTv() {
        return timeTv;
    }

    public void setTimeTv(String timeTv) {
        this.timeTv = timeTv;
    }

    public String getCheckUnit() {
        return checkUnit;
    }

    public void setCheckUnit(String checkUnit) {
        this.checkUnit = checkUnit;
    }

    public String getInspectorsEt() {
        return inspectorsEt;
    }

    public void setInspectorsEt(String inspectorsEt) {
        this.inspectorsEt = inspectorsEt;
    }
}
