/*
 * Holds one third-stage record as seventeen String fields on a subclass of BaseEntity, each with a
 * plain getter and setter that do no validation or conversion. Every field stays null until its
 * setter runs. A setter stores whatever it is given, including null or an empty string, so readers
 * must handle both. Several fields come in pairs: an Rg field with a matching YearTv or DescEt
 * field. The class does not keep a pair in step, so setting or clearing one leaves the other as it
 * was.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class ThirdStage extends BaseEntity {
    /**
     * Like every field here it is a String, so any number or date it carries is kept as text and
     * left for the reader to parse.
     */
    private String thirdStageLastMotherSisterYearTv;
    private String  thirdStageWeightRangeRg;
    private String  thirdStageLearnAtGravidaSchoolRg;
    /**
     * Nothing ties this field to thirdStageDangerReasonDescEt on the next line; either can be set
     * while the other stays null.
     */
    private String  thirdStageDangerReasonRg;
    private String  thirdStageDangerReasonDescEt;
    /**
     * From here on, each symptom has an Rg field followed by a YearTv field, and each is written
     * only through its own setter.
     */
    private String  thirdStageVaginaBloodRg;
    private String  thirdStageVaginaBloodYearTv;
    private String  thirdStageAbdominalPainRg;
    private String  thirdStageAbdominalPainYearTv;
    private String  thirdStageFeverRg;
    private String  thirdStageFeverYearTv;
    private String  thirdStageVomitNotEatRg;
    private String  thirdStageVomitNotEatYearTv;
    /**
     * The question and answer fields are independent, so an answer can be stored with no question,
     * or the reverse.
     */
    private String  thirdStageAskDoctorEt;
    private String  thirdStageDoctorAnswerEt;
    private String  thirdStageMotherNoteEt;
    /**
     * This is the only snake_case field, and its accessors keep the underscores, so a lookup by a
     * camelCase name such as thirdStageShouldBirthTimeYearTv would not find it.
     */
    private String third_stage_should_birth_time_year_tv;

    /**
     * These accessors come first although the field is declared last; the order of members has no
     * effect on behaviour.
     */
    public String getThird_stage_should_birth_time_year_tv() {
        return third_stage_should_birth_time_year_tv;
    }

    /**
     * The value is stored exactly as passed, with no trimming and no check on its format.
     */
    public void setThird_stage_should_birth_time_year_tv(String third_stage_should_birth_time_year_tv) {
        this.third_stage_should_birth_time_year_tv = third_stage_should_birth_time_year_tv;
    }

    public String getThirdStageLastMotherSisterYearTv() {
        return thirdStageLastMotherSisterYearTv;
    }

    public void setThirdStageLastMotherSisterYearTv(String thirdStageLastMotherSisterYearTv) {
        this.thirdStageLastMotherSisterYearTv = thirdStageLastMotherSisterYearTv;
    }

    public String getThirdStageWeightRangeRg() {
        return thirdStageWeightRangeRg;
    }

    public void setThirdStageWeightRangeRg(String thirdStageWeightRangeRg) {
        this.thirdStageWeightRangeRg = thirdStageWeightRangeRg;
    }

    public String getThirdStageLearnAtGravidaSchoolRg() {
        return thirdStageLearnAtGravidaSchoolRg;
    }

    public void setThirdStageLearnAtGravidaSchoolRg(String thirdStageLearnAtGravidaSchoolRg) {
        this.thirdStageLearnAtGravidaSchoolRg = thirdStageLearnAtGravidaSchoolRg;
    }

    public String getThirdStageDangerReasonRg() {
        return thirdStageDangerReasonRg;
    }

    public void setThirdStageDangerReasonRg(String thirdStageDangerReasonRg) {
        this.thirdStageDangerReasonRg = thirdStageDangerReasonRg;
    }

    public String getThirdStageDangerReasonDescEt() {
        return thirdStageDangerReasonDescEt;
    }

    public void setThirdStageDangerReasonDescEt(String thirdStageDangerReasonDescEt) {
        this.thirdStageDangerReasonDescEt = thirdStageDangerReasonDescEt;
    }

    public String getThirdStageVaginaBloodRg() {
        return thirdStageVaginaBloodRg;
    }

    public void setThirdStageVaginaBloodRg(String thirdStageVaginaBloodRg) {
        this.thirdStageVaginaBloodRg = thirdStageVaginaBloodRg;
    }

    public String getThirdStageVaginaBloodYearTv() {
        return thirdStageVaginaBloodYearTv;
    }

    public void setThirdStageVaginaBloodYearTv(String thirdStageVaginaBloodYearTv) {
        this.thirdStageVaginaBloodYearTv = thirdStageVaginaBloodYearTv;
    }

    public String getThirdStageAbdominalPainRg() {
        return thirdStageAbdominalPainRg;
    }

    public void setThirdStageAbdominalPainRg(String thirdStageAbdominalPainRg) {
        this.thirdStageAbdominalPainRg = thirdStageAbdominalPainRg;
    }

    public String getThirdStageAbdominalPainYearTv() {
        return thirdStageAbdominalPainYearTv;
    }

    public void setThirdStageAbdominalPainYearTv(String thirdStageAbdominalPainYearTv) {
        this.thirdStageAbdominalPainYearTv = thirdStageAbdominalPainYearTv;
    }

    public String getThirdStageFeverRg() {
        return thirdStageFeverRg;
    }

    public void setThirdStageFeverRg(String thirdStageFeverRg) {
        this.thirdStageFeverRg = thirdStageFeverRg;
    }

    public String getThirdStageFeverYearTv() {
        return thirdStageFeverYearTv;
    }

    public void setThirdStageFeverYearTv(String thirdStageFeverYearTv) {
        this.thirdStageFeverYearTv = thirdStageFeverYearTv;
    }

    public String getThirdStageVomitNotEatRg() {
        return thirdStageVomitNotEatRg;
    }

    public void setThirdStageVomitNotEatRg(String thirdStageVomitNotEatRg) {
        this.thirdStageVomitNotEatRg = thirdStageVomitNotEatRg;
    }

    public String getThirdStageVomitNotEatYearTv() {
        return thirdStageVomitNotEatYearTv;
    }

    public void setThirdStageVomitNotEatYearTv(String thirdStageVomitNotEatYearTv) {
        this.thirdStageVomitNotEatYearTv = thirdStageVomitNotEatYearTv;
    }

    public String getThirdStageAskDoctorEt() {
        return thirdStageAskDoctorEt;
    }

    public void setThirdStageAskDoctorEt(String thirdStageAskDoctorEt) {
        this.thirdStageAskDoctorEt = thirdStageAskDoctorEt;
    }

    public String getThirdStageDoctorAnswerEt() {
        return thirdStageDoctorAnswerEt;
    }

    public void setThirdStageDoctorAnswerEt(String thirdStageDoctorAnswerEt) {
        this.thirdStageDoctorAnswerEt = thirdStageDoctorAnswerEt;
    }

    public String getThirdStageMotherNoteEt() {
        return thirdStageMotherNoteEt;
    }

    public void setThirdStageMotherNoteEt(String thirdStageMotherNoteEt) {
        this.thirdStageMotherNoteEt = thirdStageMotherNoteEt;
    }
}
