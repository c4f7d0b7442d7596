/*
 * Holds twelve String values, each with a get/set pair that copies the reference in or out and
 * does nothing else, so empty, null or malformed entries are kept as given. It names its weight
 * field weightTv, giving getWeightTv rather than the getWeightEt of ChildrenEighthInspect. It
 * carries bodytemperatureEt and breathingEt instead of length or head fields.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenFirstInspect extends BaseEntity {

    String recordDateTv;
    String record13DateTv;
    String weightTv;
    /**
     * Spelled bodytemperatureEt with a lowercase t, and the accessors follow that exact casing, so
     * anything that matches by name must use it too.
     */
    String bodytemperatureEt;
    /**
     * Stored as typed; a reading like "40" is neither range-checked nor parsed, so callers needing
     * a number convert it themselves.
     */
    String breathingEt;
    String checkRg;
    String abnormalEt;

    /**
     * The five fields from here on carry the same names as in the sibling inspect classes, though
     * each class declares its own copy.
     */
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

    public void setWeightTv(String weightTv) {
        this.weightTv = weightTv;
    }

    public String getBodytemperatureEt() {
        return bodytemperatureEt;
    }

    public void setBodytemperatureEt(String bodytemperatureEt) {
        this.bodytemperatureEt = bodytemperatureEt;
    }

    public String getBreathingEt() {
        return breathingEt;
    }

    public void setBreathingEt(String breathingEt) {
        this.breathingEt = breathingEt;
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
