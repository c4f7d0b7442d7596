/*
 * Holds one postpartum check entry as plain strings, with a private field and a get/set pair for
 * each value, extending BaseEntity. The blank lines between declarations split the fields into
 * three groups: general details, examination findings, and treatment with the examiner. The
 * grouping is only visual and changes nothing at run time. No accessor converts, checks or derives
 * a value, so whatever a caller stores, null included, is what a later getter returns.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class RecordCheck extends BaseEntity {
    private String recordCheckDateTv;
    /**
     * Stored as text, so "42" and " 42 " are both kept unchanged, spaces included, and nothing
     * confirms the value is a count.
     */
    private String recordCheckPostpartumNumEt;
    /**
     * This field has no Et, Tv or Rg suffix, yet its accessors follow the same plain get/set
     * pattern as the rest.
     */
    private String recordCheckMainComplaint;
    /**
     * Blood pressure here is an Et field and weight a Tv field; the suffix makes no difference, as
     * both are plain strings.
     */
    private String recordCheckBloodPressureEt;
    private String recordCheckWeightTv;

    /**
     * From here down to the urine routine field lies the examination-findings group, each a
     * free-text field with no shared state.
     */
    private String recordCheckBreastEt;
    private String recordCheckMilkEt;
    /**
     * The one Rg field in this class; it takes any string, not only the choices a screen may
     * offer.
     */
    private String recordCheckLochiaRg;
    private String recordCheckWoundEt;
    private String recordCheckVulvaEt;
    private String recordCheckVaginaEt;
    private String recordCheckCervixEt;
    private String recordCheckUterineBodyEt;
    private String recordCheckEnclosureEt;
    private String recordCheckHemoglobinEt;
    private String recordCheckUrineRoutineEt;

    /**
     * Treatment and guidance share a single free-text field, so the two cannot be told apart once
     * stored.
     */
    private String recordCheckTreatmentAndGuidanceEt;
    private String recordCheckExaminerEt;

    /**
     * Returns the stored reference unchanged, or null until the setter has run.
     */
    public String getRecordCheckDateTv() {
        return recordCheckDateTv;
    }

    /**
     * No format check: any text, empty or not, is accepted as the date.
     */
    public void setRecordCheckDateTv(String recordCheckDateTv) {
        this.recordCheckDateTv = recordCheckDateTv;
    }

    public String getRecordCheckPostpartumNumEt() {
        return recordCheckPostpartumNumEt;
    }

    public void setRecordCheckPostpartumNumEt(String recordCheckPostpartumNumEt) {
        this.recordCheckPostpartumNumEt = recordCheckPostpartumNumEt;
    }

    public String getRecordCheckMainComplaint() {
        return recordCheckMainComplaint;
    }

    public void setRecordCheckMainComplaint(String recordCheckMainComplaint) {
        this.recordCheckMainComplaint = recordCheckMainComplaint;
    }

    public String getRecordCheckBloodPressureEt() {
        return recordCheckBloodPressureEt;
    }

    public void setRecordCheckBloodPressureEt(String recordCheckBloodPressureEt) {
        this.recordCheckBloodPressureEt = recordCheckBloodPressureEt;
    }

    /**
     * Weight is kept as text, so nothing here compares it with other records or converts units.
     */
    public String getRecordCheckWeightTv() {
        return recordCheckWeightTv;
    }

    public void setRecordCheckWeightTv(String recordCheckWeightTv) {
        this.recordCheckWeightTv = recordCheckWeightTv;
    }

    public String getRecordCheckBreastEt() {
        return recordCheckBreastEt;
    }

    public void setRecordCheckBreastEt(String recordCheckBreastEt) {
        this.recordCheckBreastEt = recordCheckBreastEt;
    }

    public String getRecordCheckMilkEt() {
        return recordCheckMilkEt;
    }

    public void setRecordCheckMilkEt(String recordCheckMilkEt) {
        this.recordCheckMilkEt = recordCheckMilkEt;
    }

    public String getRecordCheckLochiaRg() {
        return recordCheckLochiaRg;
    }

    public void setRecordCheckLochiaRg(String recordCheckLochiaRg) {
        this.recordCheckLochiaRg = recordCheckLochiaRg;
    }

    public String getRecordCheckWoundEt() {
        return recordCheckWoundEt;
    }

    public void setRecordCheckWoundEt(String recordCheckWoundEt) {
        this.recordCheckWoundEt = recordCheckWoundEt;
    }

    public String getRecordCheckVulvaEt() {
        return recordCheckVulvaEt;
    }

    public void setRecordCheckVulvaEt(String recordCheckVulvaEt) {
        this.recordCheckVulvaEt = recordCheckVulvaEt;
    }

    public String getRecordCheckVaginaEt() {
        return recordCheckVaginaEt;
    }

    public void setRecordCheckVaginaEt(String recordCheckVaginaEt) {
        this.recordCheckVaginaEt = recordCheckVaginaEt;
    }

    public String getRecordCheckCervixEt() {
        return recordCheckCervixEt;
    }

    public void setRecordCheckCervixEt(String recordCheckCervixEt) {
        this.recordCheckCervixEt = recordCheckCervixEt;
    }

    public String getRecordCheckUterineBodyEt() {
        return recordCheckUterineBodyEt;
    }

    public void setRecordCheckUterineBodyEt(String recordCheckUterineBodyEt) {
        this.recordCheckUterineBodyEt = recordCheckUterineBodyEt;
    }

    public String getRecordCheckEnclosureEt() {
        return recordCheckEnclosureEt;
    }

    public void setRecordCheckEnclosureEt(String recordCheckEnclosureEt) {
        this.recordCheckEnclosureEt = recordCheckEnclosureEt;
    }

    public String getRecordCheckHemoglobinEt() {
        return recordCheckHemoglobinEt;
    }

    public void setRecordCheckHemoglobinEt(String recordCheckHemoglobinEt) {
        this.recordCheckHemoglobinEt = recordCheckHemoglobinEt;
    }

    public String getRecordCheckUrineRoutineEt() {
        return recordCheckUrineRoutineEt;
    }

    public void setRecordCheckUrineRoutineEt(String recordCheckUrineRoutineEt) {
        this.recordCheckUrineRoutineEt = recordCheckUrineRoutineEt;
    }

    public String getRecordCheckTreatmentAndGuidanceEt() {
        return recordCheckTreatmentAndGuidanceEt;
    }

    public void setRecordCheckTreatmentAndGuidanceEt(String recordCheckTreatmentAndGuidanceEt) {
        this.recordCheckTreatmentAndGuidanceEt = recordCheckTreatmentAndGuidanceEt;
    }

    public String getRecordCheckExaminerEt() {
        return recordCheckExaminerEt;
    }

    public void setRecordCheckExaminerEt(String recordCheckExaminerEt) {
        this.recordCheckExaminerEt = recordCheckExaminerEt;
    }
}
