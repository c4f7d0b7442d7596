/*
 * Holds fourteen String values behind get/set pairs that store and return references unchanged,
 * with null for anything never set. Beyond the weight, length and hemoglobin fields it carries a
 * pair of dental fields. Its accessors are not written in field order, so a pair is best found by
 * name. As in the sibling inspect classes, the final five fields are redeclared here with the same
 * names.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ChildrenTenthInspect extends BaseEntity {

    String recordDateTv;
    String record13DateTv;
    String weightEt;
    String lengthEt;
    String hemoglobinEt;
    /**
     * Nothing ties dentalCariesEt to this field: any combination can be stored, for example a
     * count in dentalCariesEt while dentalCariesRg is null, so keeping them consistent is up to
     * the caller.
     */
    String dentalCariesRg;
    String dentalCariesEt;//龋齿数

    String checkRg;
    String abnormalEt;

    String  referralRg;
    String  secondStageWantSay;
    String  timeTv;
    String  checkUnit;
    String  inspectorsEt;

    /**
     * The abnormalEt pair comes first here even though the field is declared after checkRg;
     * accessor order has no effect on behavior.
     */
    public String getAbnormalEt() {
        return abnormalEt;
    }

    public void setAbnormalEt(String abnormalEt) {
        this.abnormalEt = abnormalEt;
    }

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

    public String getHemoglobinEt() {
        return hemoglobinEt;
    }

    public void setHemoglobinEt(String hemoglobinEt) {
        this.hemoglobinEt = hemoglobinEt;
    }

    public String getDentalCariesRg() {
        return dentalCariesRg;
    }

    public void setDentalCariesRg(String dentalCariesRg) {
        this.dentalCariesRg = dentalCariesRg;
    }

    public String getDentalCariesEt() {
        return dentalCariesEt;
    }

    /**
     * Takes the text as given, so a count such as "3" is not parsed and a non-numeric entry is
     * stored too.
     */
    public void setDentalCariesEt(String dentalCariesEt) {
        this.dentalCariesEt = dentalCariesEt;
    }
    public String getCheckRg() {
        return checkRg;
    }

    public void setCheckRg(String checkRg) {
        this.checkRg = checkRg;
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
