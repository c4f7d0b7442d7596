/*
 * Holds labour and birth notes as eight string fields: when and where the pains began, who was
 * present, the birth time, each parent's feelings, the feelings while waiting, and one further
 * date. Setters store values unchanged, getters return them, and any field never set reads as
 * null. Times and dates are text with no format check, and no field is compared with another.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 剩余36周前
 */
public class SixthStage extends BaseEntity {
    /**
     * The start time is stored as text. Nothing compares it with the birth time below, so a start
     * recorded after the birth is still accepted.
     */
    private String sixthStagePainYearTv;//阵痛开始时间
    private String sixthStagePainAddressEt;//阵痛地点
    private String sixthStagePainTogetherPersonEt;//陪产人员
    /**
     * The birth time is independent of the pain start time above, and either can be set first.
     */
    private String sixthStageBabyBirthYearTv;//年份
    /**
     * The feeling fields are free text, kept as given, including empty strings.
     */
    private String sixthStageBabyBirthMotherFeelEt;//母亲感受
    private String sixthStageBabyBirthFatherFeelEt;//父亲感受
    private String sixthStageWaitBabyBirthFeelEt;//等待宝宝出生的感受
    /**
     * This date is separate from both times above, so setting it updates neither of them.
     */
    private String sixthStageSaveTv;//具体日期

    public String getSixthStagePainYearTv() {
        return sixthStagePainYearTv;
    }

    public void setSixthStagePainYearTv(String sixthStagePainYearTv) {
        this.sixthStagePainYearTv = sixthStagePainYearTv;
    }

    public String getSixthStagePainAddressEt() {
        return sixthStagePainAddressEt;
    }

    public void setSixthStagePainAddressEt(String sixthStagePainAddressEt) {
        this.sixthStagePainAddressEt = sixthStagePainAddressEt;
    }

    public String getSixthStagePainTogetherPersonEt() {
        return sixthStagePainTogetherPersonEt;
    }

    public void setSixthStagePainTogetherPersonEt(String sixthStagePainTogetherPersonEt) {
        this.sixthStagePainTogetherPersonEt = sixthStagePainTogetherPersonEt;
    }

    public String getSixthStageBabyBirthYearTv() {
        return sixthStageBabyBirthYearTv;
    }

    public void setSixthStageBabyBirthYearTv(String sixthStageBabyBirthYearTv) {
        this.sixthStageBabyBirthYearTv = sixthStageBabyBirthYearTv;
    }

    public String getSixthStageBabyBirthMotherFeelEt() {
        return sixthStageBabyBirthMotherFeelEt;
    }

    /**
     * Each feelings setter replaces only its own field. Calling it with null clears the stored
     * text.
     */
    public void setSixthStageBabyBirthMotherFeelEt(String sixthStageBabyBirthMotherFeelEt) {
        this.sixthStageBabyBirthMotherFeelEt = sixthStageBabyBirthMotherFeelEt;
    }

    public String getSixthStageBabyBirthFatherFeelEt() {
        return sixthStageBabyBirthFatherFeelEt;
    }

    public void setSixthStageBabyBirthFatherFeelEt(String sixthStageBabyBirthFatherFeelEt) {
        this.sixthStageBabyBirthFatherFeelEt = sixthStageBabyBirthFatherFeelEt;
    }

    public String getSixthStageWaitBabyBirthFeelEt() {
        return sixthStageWaitBabyBirthFeelEt;
    }

    public void setSixthStageWaitBabyBirthFeelEt(String sixthStageWaitBabyBirthFeelEt) {
        this.sixthStageWaitBabyBirthFeelEt = sixthStageWaitBabyBirthFeelEt;
    }

    public String getSixthStageSaveTv() {
        return sixthStageSaveTv;
    }

    public void setSixthStageSaveTv(String sixthStageSaveTv) {
        this.sixthStageSaveTv = sixthStageSaveTv;
    }
}
