/*
 * Holds twelve String values through plain get/set pairs that store and return references
 * unchanged, with null as the value of any field never set. Its fields have the same names and
 * types as ChildrenSixthInspect's, yet the two are unrelated types. An instance of one cannot be
 * passed where the other is expected, so shared handling code must name each class.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenFifthInspect extends BaseEntity {

    String record13DateTv;
    String recordDateTv;
    String weightEt;
    String lengthEt;
    /**
     * Present in ChildrenFifthInspect, ChildrenSixthInspect, ChildrenSecondInspect and
     * ChildrenFourthInspect but not, for example, in ChildrenSeventhInspect, so code reading it
     * across classes must first know the concrete type.
     */
    String headCircumferenceEt;
    String checkRg;
    String abnormalEt;

    String  referralRg;
    String  secondStageWantSay;
    /**
     * Independent of recordDateTv and record13DateTv: no method keeps these three strings
     * consistent, and no date or time format is enforced.
     */
    String  timeTv;
    String  checkUnit;
    String  inspectorsEt;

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

    public String getWeightEt() {
        return weightEt;
    }

    public void setWeightEt(String weightEt) {
        this.weightEt = weightEt;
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
