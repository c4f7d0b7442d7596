/*
 * Holds the values of one postpartum visit form as fifteen String properties, each reached through
 * a plain getter and setter pair. No method reads, checks or converts a value. A setter stores
 * exactly the reference it is given, null or empty string included, and the matching getter hands
 * the same reference back. Every field starts as null, so reading a property that was never set
 * yields null rather than an empty string.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 添加孕产分娩-孕期-医务人员产后访问
 */
public class AddRecordPostParamedic extends BaseEntity {
    /**
     * Every field is typed String, even those whose names point to a date, a count or a
     * temperature. A value such as "36.8" therefore stays text and is never parsed or
     * range-checked here, so a caller needing a number must parse it and handle a bad format
     * itself.
     */
    private String postParamedicDateTv;
    private String postParamedicPostpartumNumEt;
    private String postParamedicTemperatureEt;
    /**
     * Kept as one String, so however the caller writes the reading, it is stored and returned as a
     * single text value, not split into parts.
     */
    private String postParamedicBloodPressureTv;
    private String postParamedicMilkRg;
    private String postParamedicSwellingRg;
    private String postParamedicChapRg;
    private String postParamedicFundusHeightEt;
    private String postParamedicWoundRg;
    private String postParamedicChromaticityEt;
    private String postParamedicColorTasteRg;
    private String postParamedicOtherEt;
    private String postParamedicGuidanceAndTreatmentEt;
    private String postParamedicTimeOfAppointmentEt;
    private String postParamedicExaminerEt;

    /**
     * Returns null when setPostParamedicDateTv has not been called, since the field has no initial
     * value.
     */
    public String getPostParamedicDateTv() {
        return postParamedicDateTv;
    }

    /**
     * Overwrites any earlier value without comparison; calling it twice keeps only the second
     * argument, and passing null clears what was stored.
     */
    public void setPostParamedicDateTv(String postParamedicDateTv) {
        this.postParamedicDateTv = postParamedicDateTv;
    }

    public String getPostParamedicPostpartumNumEt() {
        return postParamedicPostpartumNumEt;
    }

    public void setPostParamedicPostpartumNumEt(String postParamedicPostpartumNumEt) {
        this.postParamedicPostpartumNumEt = postParamedicPostpartumNumEt;
    }

    public String getPostParamedicTemperatureEt() {
        return postParamedicTemperatureEt;
    }

    public void setPostParamedicTemperatureEt(String postParamedicTemperatureEt) {
        this.postParamedicTemperatureEt = postParamedicTemperatureEt;
    }

    public String getPostParamedicBloodPressureTv() {
        return postParamedicBloodPressureTv;
    }

    public void setPostParamedicBloodPressureTv(String postParamedicBloodPressureTv) {
        this.postParamedicBloodPressureTv = postParamedicBloodPressureTv;
    }

    public String getPostParamedicMilkRg() {
        return postParamedicMilkRg;
    }

    public void setPostParamedicMilkRg(String postParamedicMilkRg) {
        this.postParamedicMilkRg = postParamedicMilkRg;
    }

    public String getPostParamedicSwellingRg() {
        return postParamedicSwellingRg;
    }

    public void setPostParamedicSwellingRg(String postParamedicSwellingRg) {
        this.postParamedicSwellingRg = postParamedicSwellingRg;
    }

    public String getPostParamedicChapRg() {
        return postParamedicChapRg;
    }

    public void setPostParamedicChapRg(String postParamedicChapRg) {
        this.postParamedicChapRg = postParamedicChapRg;
    }

    public String getPostParamedicFundusHeightEt() {
        return postParamedicFundusHeightEt;
    }

    public void setPostParamedicFundusHeightEt(String postParamedicFundusHeightEt) {
        this.postParamedicFundusHeightEt = postParamedicFundusHeightEt;
    }

    public String getPostParamedicWoundRg() {
        return postParamedicWoundRg;
    }

    public void setPostParamedicWoundRg(String postParamedicWoundRg) {
        this.postParamedicWoundRg = postParamedicWoundRg;
    }

    public String getPostParamedicChromaticityEt() {
        return postParamedicChromaticityEt;
    }

    public void setPostParamedicChromaticityEt(String postParamedicChromaticityEt) {
        this.postParamedicChromaticityEt = postParamedicChromaticityEt;
    }

    public String getPostParamedicColorTasteRg() {
        return postParamedicColorTasteRg;
    }

    public void setPostParamedicColorTasteRg(String postParamedicColorTasteRg) {
        this.postParamedicColorTasteRg = postParamedicColorTasteRg;
    }

    public String getPostParamedicOtherEt() {
        return postParamedicOtherEt;
    }

    public void setPostParamedicOtherEt(String postParamedicOtherEt) {
        this.postParamedicOtherEt = postParamedicOtherEt;
    }

    public String getPostParamedicGuidanceAndTreatmentEt() {
        return postParamedicGuidanceAndTreatmentEt;
    }

    public void setPostParamedicGuidanceAndTreatmentEt(String postParamedicGuidanceAndTreatmentEt) {
        this.postParamedicGuidanceAndTreatmentEt = postParamedicGuidanceAndTreatmentEt;
    }

    public String getPostParamedicTimeOfAppointmentEt() {
        return postParamedicTimeOfAppointmentEt;
    }

    public void setPostParamedicTimeOfAppointmentEt(String postParamedicTimeOfAppointmentEt) {
        this.postParamedicTimeOfAppointmentEt = postParamedicTimeOfAppointmentEt;
    }

    public String getPostParamedicExaminerEt() {
        return postParamedicExaminerEt;
    }

    /**
     * Last setter; as with the others, setting one property leaves the other fourteen untouched,
     * so a partly filled record keeps null in every property not yet set.
     */
    public void setPostParamedicExaminerEt(String postParamedicExaminerEt) {
        this.postParamedicExaminerEt = postParamedicExaminerEt;
    }
}
