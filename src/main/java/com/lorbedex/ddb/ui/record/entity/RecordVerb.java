/*
 * Holds one delivery record as fourteen independent string fields, each written by its setter and
 * read back by its getter with no check or conversion in between. A field never set reads as null,
 * and null, empty and free text are all stored alike, so callers must handle each case. Yes/no
 * answers and counts such as the transfusion number stay as plain text, and any parsing or
 * allowed-value rule is left to the code that fills or reads the object. No field depends on
 * another, so a yes/no answer and its description can be set in any order or left apart.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 产程记录
 */
public class RecordVerb extends BaseEntity {
    /**
     * This field and recordVerbNeedsYearTv carry the same year note but are separate. Writing one
     * leaves the other unchanged, and each has its own accessor pair.
     */
    private String recordVerbYearTv;//年份
    private String recordVerbModeOfDeliveryRg;//分娩方式
    private String recordVerbObstetricForcepsRg;//是否助产钳
    private String recordVerbNeedsYearTv;//年份
    private String recordVerbHaemorrhageRg;//是否有产后出血
    /**
     * This description is stored whether or not the haemorrhage answer above reports bleeding,
     * because nothing ties the two fields together.
     */
    private String recordVerbHaemorrhageEt;//描述
    private String recordVerbBloodTransfusionRg;//是否有输血
    /**
     * The count is held as text. Setting "2" reads back "2", and "2 units" or "" is accepted just
     * the same because nothing parses the value here.
     */
    private String recordVerbBloodTransfusionNumEt;//输血数量
    private String recordVerbAbnormalRg;//新生儿有无异常
    /**
     * This is kept apart from the abnormality answer above, so a description can exist while that
     * answer is unset or says no abnormality.
     */
    private String recordVerbSpecificEt;//具体异常
    private String recordVerbTreatmentAndAdviceEt;//转归及指导
    private String recordVerbGuidelinesEt;//医务指导人员
    private String recordVerbDeliveryInstitutionEt;//助产机构名称
    private String recordVerbDoctorSignatureEt;//医务人员签名

    public String getRecordVerbYearTv() {
        return recordVerbYearTv;
    }

    /**
     * The setter stores the reference as given, including null or an empty string. No year format
     * is checked.
     */
    public void setRecordVerbYearTv(String recordVerbYearTv) {
        this.recordVerbYearTv = recordVerbYearTv;
    }

    public String getRecordVerbModeOfDeliveryRg() {
        return recordVerbModeOfDeliveryRg;
    }

    public void setRecordVerbModeOfDeliveryRg(String recordVerbModeOfDeliveryRg) {
        this.recordVerbModeOfDeliveryRg = recordVerbModeOfDeliveryRg;
    }

    public String getRecordVerbObstetricForcepsRg() {
        return recordVerbObstetricForcepsRg;
    }

    public void setRecordVerbObstetricForcepsRg(String recordVerbObstetricForcepsRg) {
        this.recordVerbObstetricForcepsRg = recordVerbObstetricForcepsRg;
    }

    public String getRecordVerbNeedsYearTv() {
        return recordVerbNeedsYearTv;
    }

    public void setRecordVerbNeedsYearTv(String recordVerbNeedsYearTv) {
        this.recordVerbNeedsYearTv = recordVerbNeedsYearTv;
    }

    public String getRecordVerbHaemorrhageRg() {
        return recordVerbHaemorrhageRg;
    }

    public void setRecordVerbHaemorrhageRg(String recordVerbHaemorrhageRg) {
        this.recordVerbHaemorrhageRg = recordVerbHaemorrhageRg;
    }

    public String getRecordVerbHaemorrhageEt() {
        return recordVerbHaemorrhageEt;
    }

    public void setRecordVerbHaemorrhageEt(String recordVerbHaemorrhageEt) {
        this.recordVerbHaemorrhageEt = recordVerbHaemorrhageEt;
    }

    public String getRecordVerbBloodTransfusionRg() {
        return recordVerbBloodTransfusionRg;
    }

    public void setRecordVerbBloodTransfusionRg(String recordVerbBloodTransfusionRg) {
        this.recordVerbBloodTransfusionRg = recordVerbBloodTransfusionRg;
    }

    public String getRecordVerbBloodTransfusionNumEt() {
        return recordVerbBloodTransfusionNumEt;
    }

    /**
     * Non-numeric or negative text such as "-1" is stored unchanged. Any range check has to happen
     * before this call.
     */
    public void setRecordVerbBloodTransfusionNumEt(String recordVerbBloodTransfusionNumEt) {
        this.recordVerbBloodTransfusionNumEt = recordVerbBloodTransfusionNumEt;
    }

    public String getRecordVerbAbnormalRg() {
        return recordVerbAbnormalRg;
    }

    public void setRecordVerbAbnormalRg(String recordVerbAbnormalRg) {
        this.recordVerbAbnormalRg = recordVerbAbnormalRg;
    }

    public String getRecordVerbSpecificEt() {
        return recordVerbSpecificEt;
    }

    public void setRecordVerbSpecificEt(String recordVerbSpecificEt) {
        this.recordVerbSpecificEt = recordVerbSpecificEt;
    }

    public String getRecordVerbTreatmentAndAdviceEt() {
        return recordVerbTreatmentAndAdviceEt;
    }

    public void setRecordVerbTreatmentAndAdviceEt(String recordVerbTreatmentAndAdviceEt) {
        this.recordVerbTreatmentAndAdviceEt = recordVerbTreatmentAndAdviceEt;
    }

    public String getRecordVerbGuidelinesEt() {
        return recordVerbGuidelinesEt;
    }

    public void setRecordVerbGuidelinesEt(String recordVerbGuidelinesEt) {
        this.recordVerbGuidelinesEt = recordVerbGuidelinesEt;
    }

    public String getRecordVerbDeliveryInstitutionEt() {
        return recordVerbDeliveryInstitutionEt;
    }

    public void setRecordVerbDeliveryInstitutionEt(String recordVerbDeliveryInstitutionEt) {
        this.recordVerbDeliveryInstitutionEt = recordVerbDeliveryInstitutionEt;
    }

    public String getRecordVerbDoctorSignatureEt() {
        return recordVerbDoctorSignatureEt;
    }

    public void setRecordVerbDoctorSignatureEt(String recordVerbDoctorSignatureEt) {
        // Each setter, down to this last one, replaces only its own field, so filling the record
        // in any order gives the same final state.
        this.recordVerbDoctorSignatureEt = recordVerbDoctorSignatureEt;
    }
}
