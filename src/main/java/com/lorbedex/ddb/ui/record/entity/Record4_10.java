/*
 * Holds one visit entry of pregnancy measurements as plain strings, with a private field and a
 * get/set pair for each value, extending BaseEntity. No accessor converts or checks anything, so
 * numbers, dates and free text all pass through exactly as given. Each field stays null until its
 * setter runs.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class Record4_10 extends BaseEntity {
    /**
     * The year sits in its own field apart from the date of reservation, and nothing keeps the two
     * consistent.
     */
    private String record410YearTv;
    private String record410GestationalWeekTv;
    /**
     * One string per reading, so a value such as "110/70" is kept as typed.
     */
    private String record410BloodPressureTv;
    private String record410WeightEt;
    /**
     * Uterus height, like weight, has no unit or number check, so "30" and "30cm" are both
     * accepted.
     */
    private String record410UterusHeightEt;
    private String record410FetalPositionEt;
    private String record410FetalHeartSoundEt;
    private String record410UrineProteinEt;
    private String record410HemoglobinEt;
    /**
     * Free text; no flag or count is derived from it, so a caller who needs a yes or no must read
     * the string itself.
     */
    private String record410HighRiskFactorEt;
    private String record410GuidelinesEt;
    private String record410DateOfReservationTv;
    /**
     * The examiner is a bare string and does not refer to any other object.
     */
    private String record410ExaminerEt;

    public String getRecord410YearTv() {
        return record410YearTv;
    }

    /**
     * Setters store the argument as given, null included, and each call overwrites the earlier
     * value.
     */
    public void setRecord410YearTv(String record410YearTv) {
        this.record410YearTv = record410YearTv;
    }

    /**
     * Returns the stored reference unchanged, or null if the setter has not been called.
     */
    public String getRecord410GestationalWeekTv() {
        return record410GestationalWeekTv;
    }

    public void setRecord410GestationalWeekTv(String record410GestationalWeekTv) {
        this.record410GestationalWeekTv = record410GestationalWeekTv;
    }

    public String getRecord410BloodPressureTv() {
        return record410BloodPressureTv;
    }

    public void setRecord410BloodPressureTv(String record410BloodPressureTv) {
        this.record410BloodPressureTv = record410BloodPressureTv;
    }

    public String getRecord410WeightEt() {
        return record410WeightEt;
    }

    public void setRecord410WeightEt(String record410WeightEt) {
        this.record410WeightEt = record410WeightEt;
    }

    public String getRecord410UterusHeightEt() {
        return record410UterusHeightEt;
    }

    public void setRecord410UterusHeightEt(String record410UterusHeightEt) {
        this.record410UterusHeightEt = record410UterusHeightEt;
    }

    public String getRecord410FetalPositionEt() {
        return record410FetalPositionEt;
    }

    public void setRecord410FetalPositionEt(String record410FetalPositionEt) {
        this.record410FetalPositionEt = record410FetalPositionEt;
    }

    public String getRecord410FetalHeartSoundEt() {
        return record410FetalHeartSoundEt;
    }

    public void setRecord410FetalHeartSoundEt(String record410FetalHeartSoundEt) {
        this.record410FetalHeartSoundEt = record410FetalHeartSoundEt;
    }

    public String getRecord410UrineProteinEt() {
        return record410UrineProteinEt;
    }

    public void setRecord410UrineProteinEt(String record410UrineProteinEt) {
        this.record410UrineProteinEt = record410UrineProteinEt;
    }

    public String getRecord410HemoglobinEt() {
        return record410HemoglobinEt;
    }

    public void setRecord410HemoglobinEt(String record410HemoglobinEt) {
        this.record410HemoglobinEt = record410HemoglobinEt;
    }

    public String getRecord410HighRiskFactorEt() {
        return record410HighRiskFactorEt;
    }

    public void setRecord410HighRiskFactorEt(String record410HighRiskFactorEt) {
        this.record410HighRiskFactorEt = record410HighRiskFactorEt;
    }

    public String getRecord410GuidelinesEt() {
        return record410GuidelinesEt;
    }

    public void setRecord410GuidelinesEt(String record410GuidelinesEt) {
        this.record410GuidelinesEt = record410GuidelinesEt;
    }

    public String getRecord410DateOfReservationTv() {
        return record410DateOfReservationTv;
    }

    public void setRecord410DateOfReservationTv(String record410DateOfReservationTv) {
        this.record410DateOfReservationTv = record410DateOfReservationTv;
    }

    public String getRecord410ExaminerEt() {
        return record410ExaminerEt;
    }

    public void setRecord410ExaminerEt(String record410ExaminerEt) {
        this.record410ExaminerEt = record410ExaminerEt;
    }
}
