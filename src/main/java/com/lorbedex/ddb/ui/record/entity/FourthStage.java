/*
 * Holds one filled-in stage record as a flat set of String fields, each with a plain getter and
 * setter, on top of whatever BaseEntity supplies. No method reads another field, checks input or
 * works out a value, so the object carries exactly what callers put into it, and every field
 * starts as null. Most questions come as a pair: a field ending in Rg plus a matching field ending
 * in TimeTv or DescEt. The two halves of a pair are stored separately, so keeping them consistent
 * is up to whoever fills the object. Call order does not matter: the last setter call for a field
 * wins.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 怀孕记录
 */

public class FourthStage extends BaseEntity {
    /**
     * Stored as text, not a date type, so whatever format the caller writes is kept unparsed. It
     * is paired by name with the PregnantWeekTv field below it, and nothing here checks that the
     * two agree.
     */
    private String fourthStageBabyMoveFirstTimeTv;//胎动首次出现时间
    /**
     * A plain String, so a week entered as 20 is held as the text "20", and any arithmetic or
     * comparison on it needs the caller to parse it first.
     */
    private String fourthStageBabyMoveFirstTimePregnantWeekTv;
    private String fourthStageMiddleBTimeTv;//中.B ...时间
    private String fourthStageMiddleBTimePregnantWeekTv;//上一项孕周
    /**
     * Unlike the Rg fields further down, this one has no companion TimeTv or DescEt field, so it
     * stands alone.
     */
    private String fourthStageWeightChangeRangeRg;//体重近期情况
    /**
     * Its free-text detail lives in fourthStageDangerReasonDescEt. Changing this field, even to a
     * value meaning "no", leaves that detail text as it was.
     */
    private String fourthStageDangerReasonRg;//是否有过危险因素
    private String fourthStageDangerReasonDescEt;
    /**
     * From here to fourthStageWeightTroubleTimeTv the fields form eight Rg/TimeTv pairs in a fixed
     * pattern. A new symptom added the same way needs both fields and all four accessors.
     */
    private String fourthStageVaginaBloodRg; //是否有过阴道出血
    private String fourthStageVaginaBloodTimeTv;
    private String fourthStageAbdominalPainRg; //是否有过腹痛
    private String fourthStageAbdominalPainTimeTv;
    private String fourthStageFeverRg; //是否有过发热
    private String fourthStageFeverTimeTv;
    private String fourthStageVomitRg; //是否有过呕吐
    private String fourthStageVomitTimeTv;
    private String fourthStageHeadTroubleRg; //是否有过头晕眼花
    private String fourthStageHeadTroubleTimeTv;
    private String fourthStageHeartTroubleRg; //是否有过心慌心悸
    private String fourthStageHeartTroubleTimeTv;
    private String fourthStageBloodPressureRg; //是否有过阵发性血压升高
    private String fourthStageBloodPressureTimeTv;
    private String fourthStageWeightTroubleRg; //是否有体重增长过多
    private String fourthStageWeightTroubleTimeTv;
    /**
     * The last three fields are free text with no paired flag. Like every other field, they accept
     * null or an empty string without complaint.
     */
    private String fourthStageAskDoctorEt;
    private String fourthStageDoctorAnswerEt;
    private String fourthStageNoteEt;

    /**
     * Returns the stored reference as it is, null if no setter has run yet. There is no default
     * value, trimming or formatting.
     */
    public String getFourthStageBabyMoveFirstTimeTv() {
        return fourthStageBabyMoveFirstTimeTv;
    }

    /**
     * Stores the argument directly, including null, and replaces any earlier value.
     */
    public void setFourthStageBabyMoveFirstTimeTv(String fourthStageBabyMoveFirstTimeTv) {
        this.fourthStageBabyMoveFirstTimeTv = fourthStageBabyMoveFirstTimeTv;
    }

    public String getFourthStageBabyMoveFirstTimePregnantWeekTv() {
        return fourthStageBabyMoveFirstTimePregnantWeekTv;
    }

    public void setFourthStageBabyMoveFirstTimePregnantWeekTv(String fourthStageBabyMoveFirstTimePregnantWeekTv) {
        this.fourthStageBabyMoveFirstTimePregnantWeekTv = fourthStageBabyMoveFirstTimePregnantWeekTv;
    }

    public String getFourthStageMiddleBTimeTv() {
        return fourthStageMiddleBTimeTv;
    }

    public void setFourthStageMiddleBTimeTv(String fourthStageMiddleBTimeTv) {
        this.fourthStageMiddleBTimeTv = fourthStageMiddleBTimeTv;
    }

    public String getFourthStageMiddleBTimePregnantWeekTv() {
        return fourthStageMiddleBTimePregnantWeekTv;
    }

    public void setFourthStageMiddleBTimePregnantWeekTv(String fourthStageMiddleBTimePregnantWeekTv) {
        this.fourthStageMiddleBTimePregnantWeekTv = fourthStageMiddleBTimePregnantWeekTv;
    }

    public String getFourthStageWeightChangeRangeRg() {
        return fourthStageWeightChangeRangeRg;
    }

    public void setFourthStageWeightChangeRangeRg(String fourthStageWeightChangeRangeRg) {
        this.fourthStageWeightChangeRangeRg = fourthStageWeightChangeRangeRg;
    }

    public String getFourthStageDangerReasonRg() {
        return fourthStageDangerReasonRg;
    }

    public void setFourthStageDangerReasonRg(String fourthStageDangerReasonRg) {
        this.fourthStageDangerReasonRg = fourthStageDangerReasonRg;
    }

    public String getFourthStageDangerReasonDescEt() {
        return fourthStageDangerReasonDescEt;
    }

    public void setFourthStageDangerReasonDescEt(String fourthStageDangerReasonDescEt) {
        this.fourthStageDangerReasonDescEt = fourthStageDangerReasonDescEt;
    }

    public String getFourthStageVaginaBloodRg() {
        return fourthStageVaginaBloodRg;
    }

    public void setFourthStageVaginaBloodRg(String fourthStageVaginaBloodRg) {
        this.fourthStageVaginaBloodRg = fourthStageVaginaBloodRg;
    }

    public String getFourthStageVaginaBloodTimeTv() {
        return fourthStageVaginaBloodTimeTv;
    }

    public void setFourthStageVaginaBloodTimeTv(String fourthStageVaginaBloodTimeTv) {
        this.fourthStageVaginaBloodTimeTv = fourthStageVaginaBloodTimeTv;
    }

    public String getFourthStageAbdominalPainRg() {
        return fourthStageAbdominalPainRg;
    }

    public void setFourthStageAbdominalPainRg(String fourthStageAbdominalPainRg) {
        this.fourthStageAbdominalPainRg = fourthStageAbdominalPainRg;
    }

    public String getFourthStageAbdominalPainTimeTv() {
        return fourthStageAbdominalPainTimeTv;
    }

    public void setFourthStageAbdominalPainTimeTv(String fourthStageAbdominalPainTimeTv) {
        this.fourthStageAbdominalPainTimeTv = fourthStageAbdominalPainTimeTv;
    }

    public String getFourthStageFeverRg() {
        return fourthStageFeverRg;
    }

    /**
     * Setting the flag neither clears nor requires the time: after setFourthStageFeverRg is given
     * a new value, getFourthStageFeverTimeTv still returns whatever was set before.
     */
    public void setFourthStageFeverRg(String fourthStageFeverRg) {
        this.fourthStageFeverRg = fourthStageFeverRg;
    }

    public String getFourthStageFeverTimeTv() {
        return fourthStageFeverTimeTv;
    }

    public void setFourthStageFeverTimeTv(String fourthStageFeverTimeTv) {
        this.fourthStageFeverTimeTv = fourthStageFeverTimeTv;
    }

    public String getFourthStageVomitRg() {
        return fourthStageVomitRg;
    }

    public void setFourthStageVomitRg(String fourthStageVomitRg) {
        this.fourthStageVomitRg = fourthStageVomitRg;
    }

    public String getFourthStageVomitTimeTv() {
        return fourthStageVomitTimeTv;
    }

    public void setFourthStageVomitTimeTv(String fourthStageVomitTimeTv) {
        this.fourthStageVomitTimeTv = fourthStageVomitTimeTv;
    }

    public String getFourthStageHeadTroubleRg() {
        return fourthStageHeadTroubleRg;
    }

    public void setFourthStageHeadTroubleRg(String fourthStageHeadTroubleRg) {
        this.fourthStageHeadTroubleRg = fourthStageHeadTroubleRg;
    }

    public String getFourthStageHeadTroubleTimeTv() {
        return fourthStageHeadTroubleTimeTv;
    }

    public void setFourthStageHeadTroubleTimeTv(String fourthStageHeadTroubleTimeTv) {
        this.fourthStageHeadTroubleTimeTv = fourthStageHeadTroubleTimeTv;
    }

    public String getFourthStageHeartTroubleRg() {
        return fourthStageHeartTroubleRg;
    }

    public void setFourthStageHeartTroubleRg(String fourthStageHeartTroubleRg) {
        this.fourthStageHeartTroubleRg = fourthStageHeartTroubleRg;
    }

    public String getFourthStageHeartTroubleTimeTv() {
        return fourthStageHeartTroubleTimeTv;
    }

    public void setFourthStageHeartTroubleTimeTv(String fourthStageHeartTroubleTimeTv) {
        this.fourthStageHeartTroubleTimeTv = fourthStageHeartTroubleTimeTv;
    }

    public String getFourthStageBloodPressureRg() {
        return fourthStageBloodPressureRg;
    }

    public void setFourthStageBloodPressureRg(String fourthStageBloodPressureRg) {
        this.fourthStageBloodPressureRg = fourthStageBloodPressureRg;
    }

    public String getFourthStageBloodPressureTimeTv() {
        return fourthStageBloodPressureTimeTv;
    }

    public void setFourthStageBloodPressureTimeTv(String fourthStageBloodPressureTimeTv) {
        this.fourthStageBloodPressureTimeTv = fourthStageBloodPressureTimeTv;
    }

    public String getFourthStageWeightTroubleRg() {
        return fourthStageWeightTroubleRg;
    }

    public void setFourthStageWeightTroubleRg(String fourthStageWeightTroubleRg) {
        this.fourthStageWeightTroubleRg = fourthStageWeightTroubleRg;
    }

    public String getFourthStageWeightTroubleTimeTv() {
        return fourthStageWeightTroubleTimeTv;
    }

    public void setFourthStageWeightTroubleTimeTv(String fourthStageWeightTroubleTimeTv) {
        this.fourthStageWeightTroubleTimeTv = fourthStageWeightTroubleTimeTv;
    }

    public String getFourthStageAskDoctorEt() {
        return fourthStageAskDoctorEt;
    }

    public void setFourthStageAskDoctorEt(String fourthStageAskDoctorEt) {
        this.fourthStageAskDoctorEt = fourthStageAskDoctorEt;
    }

    public String getFourthStageDoctorAnswerEt() {
        return fourthStageDoctorAnswerEt;
    }

    public void setFourthStageDoctorAnswerEt(String fourthStageDoctorAnswerEt) {
        this.fourthStageDoctorAnswerEt = fourthStageDoctorAnswerEt;
    }

    public String getFourthStageNoteEt() {
        return fourthStageNoteEt;
    }

    /**
     * Final accessor. The class writes every accessor out by hand, so each added field needs its
     * own getter and setter here.
     */
    public void setFourthStageNoteEt(String fourthStageNoteEt) {
        this.fourthStageNoteEt = fourthStageNoteEt;
    }
}
