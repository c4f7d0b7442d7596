/*
 * Holds twelve String values, each reached through a get/set pair that only stores or returns the
 * reference, so what goes in, null or empty included, comes back unchanged. Its measurement fields
 * mix naming styles: the weight field is weightTv, as in ChildrenFirstInspect, while length and
 * head circumference use the Et-ending names found in ChildrenFifthInspect. Generic handling must
 * therefore call getWeightTv here.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenSecondInspect extends BaseEntity {

    /**
     * Declared before record13DateTv here, the reverse of ChildrenEighthInspect; the order has no
     * effect on the accessors, but the two dates are never checked against each other.
     */
    String recordDateTv;
    String record13DateTv;
    String weightTv;
    /**
     * Text only; no unit or numeric form is enforced, so "52" and "52 cm" are both accepted as
     * given.
     */
    String lengthEt;
    String headCircumferenceEt;
    String checkRg;
    String abnormalEt;

    String  referralRg;
    String  secondStageWantSay;
    String  timeTv;
    String  checkUnit;
    String  inspectorsEt;

    public String getRecordDateTv() {
        return recordDateTv;
    }

    public void setRecordDateTv(String recordDateTv) {
        this.recordDateTv = recordDateTv;
    }

    public String getRecord13DateTv() {
        return record13DateTv;
    }

    public void setRecord13DateTv(String record13DateTv) {
        this.record13DateTv = record13DateTv;
    }

    public String getWeightTv() {
        return weightTv;
    }

    /**
     * Replaces the reference outright; passing null clears the field.
     */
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
