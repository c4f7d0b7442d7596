/*
 * Carries the form values for one stage of a pregnancy record as twenty-six String properties with
 * getter and setter pairs. Most items appear twice: a field ending TimeTv or TimeGb next to one
 * ending Gr for the same item, so one item's data is split across two properties that are set
 * independently. No method reads another field, checks a value or keeps a pair consistent. Each
 * setter stores its argument as given, null included, and each getter returns it, with null for
 * anything never set.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 添加孕产分娩-孕期-第五阶段
 */
public class FifthStage extends BaseEntity {
    /**
     * The six fields from here down to the palpitation one end in TimeTv, and each has a Gr
     * partner declared below for the same item, in the same order.
     */
    private String fifthStageGestationalWeekTimeTv;//现在孕周
    private String fifthStageTheFetalMovementTimeTv;//胎动
    private String fifthStageBloodPressureTimeTv;//血压
    private String fifthStageDizzyTimeTv;//头晕
    private String fifthStageSwollenTimeTv;//周身水肿
    private String fifthStagePalpitateTimeTv;//心悸
    /**
     * These are the Gr partners of the six TimeTv fields above, declared in the same order; each
     * holds its own value apart from its partner.
     */
    private String fifthStageGestationalWeekGr;//孕周正常
    private String fifthStageTheFetalMovementGr;//胎动正常
    private String fifthStageBloodPressureGr;//血压正常
    private String fifthStageDizzyGr;//头晕
    private String fifthStageSwollenGr;//周身水肿
    private String fifthStagePalpitateGr;//心悸
    /**
     * These three end in TimeGb rather than TimeTv, and their Gr partners follow right after them
     * in the same order: flowing water, abdominal pain, vaginal bleeding.
     */
    private String fifthStageFlowingWaterTimeGb;//流液
    private String fifthStageAbdominalPainTimeGb;//腹部子宫收缩疼痛
    private String fifthStageVaginalBleedingTimeGb;//阴道流血
    private String fifthStageFlowingWaterGr;//流液
    private String fifthStageAbdominalPainGr;//腹部子宫收缩疼痛
    private String fifthStageVaginalBleedingGr;//阴道流血
    /**
     * The eight fields from here to the end of the list have no partner field, and each stands as
     * a single property.
     */
    private String fifthStageSpecificCircumstancesEt;//异常情况处置及转诊情况
    private String fifthStageRiskFactorsRg;//常见危险因素
    private String fifthStageWeightIncreaseRg;//孕期增重
    private String fifthStageBeckoningRg;//是否有招手
    private String fifthStageHospitalAddressEt;//确定/选择机构地点
    private String fifthStageAskQuestionsEt;//答疑解惑
    private String fifthStageDoctorAdviceEt;//适宜建议
    private String fifthStageInformalEssayEt;//知识小屋

    /**
     * Accessors are declared in a different order from the fields, starting with the palpitation
     * pair and then the unpaired fields, so when adding or removing a field, find its accessors by
     * name rather than by position.
     */
    public String getFifthStagePalpitateGr() {
        return fifthStagePalpitateGr;
    }

    /**
     * Stores the argument unchanged and does not touch fifthStagePalpitateTimeTv, so the two
     * halves of the pair can disagree or one can stay null while the other is set.
     */
    public void setFifthStagePalpitateGr(String fifthStagePalpitateGr) {
        this.fifthStagePalpitateGr = fifthStagePalpitateGr;
    }

    public String getFifthStagePalpitateTimeTv() {
        return fifthStagePalpitateTimeTv;
    }

    public void setFifthStagePalpitateTimeTv(String fifthStagePalpitateTimeTv) {
        this.fifthStagePalpitateTimeTv = fifthStagePalpitateTimeTv;
    }

    public String getFifthStageHospitalAddressEt() {
        return fifthStageHospitalAddressEt;
    }

    public void setFifthStageHospitalAddressEt(String fifthStageHospitalAddressEt) {
        this.fifthStageHospitalAddressEt = fifthStageHospitalAddressEt;
    }

    public String getFifthStageBeckoningRg() {
        return fifthStageBeckoningRg;
    }

    public void setFifthStageBeckoningRg(String fifthStageBeckoningRg) {
        this.fifthStageBeckoningRg = fifthStageBeckoningRg;
    }

    public String getFifthStageWeightIncreaseRg() {
        return fifthStageWeightIncreaseRg;
    }

    public void setFifthStageWeightIncreaseRg(String fifthStageWeightIncreaseRg) {
        this.fifthStageWeightIncreaseRg = fifthStageWeightIncreaseRg;
    }

    public String getFifthStageRiskFactorsRg() {
        return fifthStageRiskFactorsRg;
    }

    public void setFifthStageRiskFactorsRg(String fifthStageRiskFactorsRg) {
        this.fifthStageRiskFactorsRg = fifthStageRiskFactorsRg;
    }

    public String getFifthStageSpecificCircumstancesEt() {
        return fifthStageSpecificCircumstancesEt;
    }

    public void setFifthStageSpecificCircumstancesEt(String fifthStageSpecificCircumstancesEt) {
        this.fifthStageSpecificCircumstancesEt = fifthStageSpecificCircumstancesEt;
    }

    public String getFifthStageVaginalBleedingGr() {
        return fifthStageVaginalBleedingGr;
    }

    public void setFifthStageVaginalBleedingGr(String fifthStageVaginalBleedingGr) {
        this.fifthStageVaginalBleedingGr = fifthStageVaginalBleedingGr;
    }

    /**
     * Paired with fifthStageVaginalBleedingGr; this getter returns only its own half, so reading
     * the item's full state takes both getters.
     */
    public String getFifthStageVaginalBleedingTimeGb() {
        return fifthStageVaginalBleedingTimeGb;
    }

    public void setFifthStageVaginalBleedingTimeGb(String fifthStageVaginalBleedingTimeGb) {
        this.fifthStageVaginalBleedingTimeGb = fifthStageVaginalBleedingTimeGb;
    }

    public String getFifthStageAbdominalPainGr() {
        return fifthStageAbdominalPainGr;
    }

    public void setFifthStageAbdominalPainGr(String fifthStageAbdominalPainGr) {
        this.fifthStageAbdominalPainGr = fifthStageAbdominalPainGr;
    }

    public String getFifthStageAbdominalPainTimeGb() {
        return fifthStageAbdominalPainTimeGb;
    }

    public void setFifthStageAbdominalPainTimeGb(String fifthStageAbdominalPainTimeGb) {
        this.fifthStageAbdominalPainTimeGb = fifthStageAbdominalPainTimeGb;
    }

    public String getFifthStageFlowingWaterGr() {
        return fifthStageFlowingWaterGr;
    }

    public void setFifthStageFlowingWaterGr(String fifthStageFlowingWaterGr) {
        this.fifthStageFlowingWaterGr = fifthStageFlowingWaterGr;
    }

    public String getFifthStageFlowingWaterTimeGb() {
        return fifthStageFlowingWaterTimeGb;
    }

    public void setFifthStageFlowingWaterTimeGb(String fifthStageFlowingWaterTimeGb) {
        this.fifthStageFlowingWaterTimeGb = fifthStageFlowingWaterTimeGb;
    }

    public String getFifthStageSwollenGr() {
        return fifthStageSwollenGr;
    }

    public void setFifthStageSwollenGr(String fifthStageSwollenGr) {
        this.fifthStageSwollenGr = fifthStageSwollenGr;
    }

    /**
     * This is the TimeTv half of the swollen item. In the accessor list it comes after its Gr
     * half, the reverse of the field declarations, where the TimeTv fields come first.
     */
    public String getFifthStageSwollenTimeTv() {
        return fifthStageSwollenTimeTv;
    }

    public void setFifthStageSwollenTimeTv(String fifthStageSwollenTimeTv) {
        this.fifthStageSwollenTimeTv = fifthStageSwollenTimeTv;
    }

    public String getFifthStageDizzyGr() {
        return fifthStageDizzyGr;
    }

    public void setFifthStageDizzyGr(String fifthStageDizzyGr) {
        this.fifthStageDizzyGr = fifthStageDizzyGr;
    }

    public String getFifthStageDizzyTimeTv() {
        return fifthStageDizzyTimeTv;
    }

    public void setFifthStageDizzyTimeTv(String fifthStageDizzyTimeTv) {
        this.fifthStageDizzyTimeTv = fifthStageDizzyTimeTv;
    }

    public String getFifthStageBloodPressureGr() {
        return fifthStageBloodPressureGr;
    }

    public void setFifthStageBloodPressureGr(String fifthStageBloodPressureGr) {
        this.fifthStageBloodPressureGr = fifthStageBloodPressureGr;
    }

    public String getFifthStageBloodPressureTimeTv() {
        return fifthStageBloodPressureTimeTv;
    }

    public void setFifthStageBloodPressureTimeTv(String fifthStageBloodPressureTimeTv) {
        this.fifthStageBloodPressureTimeTv = fifthStageBloodPressureTimeTv;
    }

    public String getFifthStageTheFetalMovementGr() {
        return fifthStageTheFetalMovementGr;
    }

    public void setFifthStageTheFetalMovementGr(String fifthStageTheFetalMovementGr) {
        this.fifthStageTheFetalMovementGr = fifthStageTheFetalMovementGr;
    }

    public String getFifthStageTheFetalMovementTimeTv() {
        return fifthStageTheFetalMovementTimeTv;
    }

    public void setFifthStageTheFetalMovementTimeTv(String fifthStageTheFetalMovementTimeTv) {
        this.fifthStageTheFetalMovementTimeTv = fifthStageTheFetalMovementTimeTv;
    }

    public String getFifthStageGestationalWeekGr() {
        return fifthStageGestationalWeekGr;
    }

    public void setFifthStageGestationalWeekGr(String fifthStageGestationalWeekGr) {
        this.fifthStageGestationalWeekGr = fifthStageGestationalWeekGr;
    }

    /**
     * Returns null until set; nothing derives it from fifthStageGestationalWeekGr or the reverse,
     * so the two can hold unrelated values.
     */
    public String getFifthStageGestationalWeekTimeTv() {
        return fifthStageGestationalWeekTimeTv;
    }

    public void setFifthStageGestationalWeekTimeTv(String fifthStageGestationalWeekTimeTv) {
        this.fifthStageGestationalWeekTimeTv = fifthStageGestationalWeekTimeTv;
    }

    public String getFifthStageAskQuestionsEt() {
        return fifthStageAskQuestionsEt;
    }

    public void setFifthStageAskQuestionsEt(String fifthStageAskQuestionsEt) {
        this.fifthStageAskQuestionsEt = fifthStageAskQuestionsEt;
    }

    public String getFifthStageDoctorAdviceEt() {
        return fifthStageDoctorAdviceEt;
    }

    public void setFifthStageDoctorAdviceEt(String fifthStageDoctorAdviceEt) {
        this.fifthStageDoctorAdviceEt = fifthStageDoctorAdviceEt;
    }

    public String getFifthStageInformalEssayEt() {
        return fifthStageInformalEssayEt;
    }

    /**
     * Last accessor; like every setter here it replaces the stored value outright, so there is no
     * way to append to text already held.
     */
    public void setFifthStageInformalEssayEt(String fifthStageInformalEssayEt) {
        this.fifthStageInformalEssayEt = fifthStageInformalEssayEt;
    }
}
