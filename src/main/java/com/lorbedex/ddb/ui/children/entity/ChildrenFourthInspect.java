/*
 * Holds thirteen String values exposed through get/set pairs that store and return references with
 * no validation or conversion, so every field reads null until its setter runs. Unlike
 * ChildrenFifthInspect and ChildrenSeventhInspect, it keeps both headCircumferenceEt and
 * hemoglobinEt. Its trailing five fields use the same names as in the sibling inspect classes,
 * though each class redeclares them.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenFourthInspect extends BaseEntity {

    String record13DateTv;
    String recordDateTv;
    /**
     * Named weightEt here, matching ChildrenEighthInspect but not ChildrenFirstInspect or
     * ChildrenSecondInspect, whose getter is getWeightTv; cross-class code must call the right
     * one.
     */
    String weightEt;
    String lengthEt;
    String headCircumferenceEt;
    /**
     * A value such as "11.5" stays text; a caller comparing it against a threshold must parse it
     * and decide how to treat blank input.
     */
    String hemoglobinEt;
    String checkRg;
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

    public String getHemoglobinEt() {
        return hemoglobinEt;
    }

    public void setHemoglobinEt(String hemoglobinEt) {
        this.hemoglobinEt = hemoglobinEt;
    }

    public String getCheckRg() {
        return checkRg;
    }

    /**
     * Overwrites without looking at the previous value, so calling it twice keeps only the second
     * argument.
     */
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
