/*
 * Holds twelve String values through get/set pairs with no logic beyond the assignment or return,
 * so no field is validated, defaulted or trimmed and each starts null. It declares the same twelve
 * fields as ChildrenFifthInspect in the same order. Because the classes are separate, editing one
 * leaves the other unchanged.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenSixthInspect extends BaseEntity {

    /**
     * record13DateTv and recordDateTv are two unrelated strings; nothing derives one from the
     * other or checks their order.
     */
    String record13DateTv;
    String recordDateTv;
    String weightEt;
    String lengthEt;
    String headCircumferenceEt;
    String checkRg;
    /**
     * No rule here links abnormalEt to checkRg, so an entry here can be stored alongside any
     * checkRg value.
     */
    String abnormalEt;

    String  referralRg;
    String  secondStageWantSay;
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

    /**
     * Returns the reference last set, or null; the String cannot be changed through it, so callers
     * need no copy.
     */
    public String getInspectorsEt() {
        return inspectorsEt;
    }

    public void setInspectorsEt(String inspectorsEt) {
        this.inspectorsEt = inspectorsEt;
    }
}
