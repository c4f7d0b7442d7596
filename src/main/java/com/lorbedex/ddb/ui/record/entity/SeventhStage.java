/*
 * Holds a postpartum follow-up record as independent string fields: feeding, bleeding days,
 * phone-visit and 42-day check results with their descriptions, the newborn visit, contraception
 * state with four guidance slots, several symptom answers and free-text notes. Setters store
 * values unchanged, getters return them as stored, and fields never set stay null. Numbers such as
 * bleeding days and weight are kept as text. Each result field and its description can be set
 * without the other. The accessors appear in a different order from the fields, which has no
 * effect because each pair touches only its own field.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 出院42天之内
 */
public class SeventhStage extends BaseEntity {
    private String seventhStageFeedTypeRg;//新生儿喂养方式
    /**
     * The feeding time is a string, so no time format is imposed and an empty value is accepted.
     */
    private String seventhStageFirstFeedTimeTv;//第一次哺乳时间
    /**
     * The day count is text. "3" reads back as "3", and "n/a" is accepted unchanged, so readers
     * must not assume the value parses as a number.
     */
    private String seventhStageAfterBirthBloodDaysEt;//产后流血天数
    /**
     * The result and the description below it are separate fields. Setting the result neither
     * clears nor requires the description.
     */
    private String seventhStageAfterBirthVisitResultTypeRg;//电话访视结果
    private String seventhStageAfterBirthVisitDescEt;//电话访视描述
    /**
     * The 42-day result and the two fields after it are written separately, so a result can be
     * present while the description or weight is still null.
     */
    private String seventhStageAfterBirth42DaysResultRg;//产后42天复查结果
    private String seventhStageAfterBirth42DaysDescEt;//产后42天复查描述
    /**
     * The weight is kept as text with no unit. "55" and "55kg" are both stored as given, so
     * anything doing calculations must parse the value and handle failure.
     */
    private String seventhStageAfterBirth42DaysWeightEt;//产后42天体重
    private String seventhStageMotherSisterResultRg;//新生儿访视结果
    /**
     * This time-like value is a plain string with no format. Sorting by it works only if callers
     * write every value in the same fixed-width layout.
     */
    private String seventhStageMotherSisterBackYearTv;//新生儿最后返回时间
    private String seventhStageContraceptionStateRg;//避孕状况
    /**
     * The four guidance slots share one label and are filled independently. Several can hold
     * values at once, so a reader that expects a single choice has to decide how to treat more
     * than one.
     */
    private String seventhStageContraceptionMethodRb1;//计划生育指导
    private String seventhStageContraceptionMethodRb2;//计划生育指导
    private String seventhStageContraceptionMethodRb3;//计划生育指导
    private String seventhStageContraceptionMethodRb4;//计划生育指导
    /**
     * The other-complaint answer and the description below it are independent. The description can
     * be set even when this answer is unset.
     */
    private String seventhStageOtherStateRg;//其他主诉
    private String seventhStageOtherStateDesc;//描述
    /**
     * Each symptom field from here to the mood field holds its own answer as text. There is no
     * shared default, so an unset answer reads as null rather than as a negative answer.
     */
    private String seventhStageAbdominalPainRg;//腹痛
    private String seventhStageFeverRg;//发热
    private String seventhStageVaginaSmellyRg;//分泌物异常
    private String seventhStageBreastTroubleRg;//乳房问题
    private String seventhStageWoundTroubleRg;//伤口问题
    private String seventhStageMoodTroubleRg;//情绪问题
    /**
     * The three closing notes are free text, stored as given with no length limit applied here.
     */
    private String seventhStageWantAskDoctor;//主要问题
    private String seventhStageDoctorProposal;//建议措施
    private String seventhStageNewMotherFatherHeart;//新爸妈心声

    /**
     * The accessors for the four guidance slots come first although their fields sit in the
     * middle. The order changes nothing about behaviour.
     */
    public String getSeventhStageContraceptionMethodRb1() {
        return seventhStageContraceptionMethodRb1;
    }

    /**
     * The setter writes only slot 1. Setting one slot never clears the other three, so switching a
     * choice means clearing the old slot explicitly.
     */
    public void setSeventhStageContraceptionMethodRb1(String seventhStageContraceptionMethodRb1) {
        this.seventhStageContraceptionMethodRb1 = seventhStageContraceptionMethodRb1;
    }

    public String getSeventhStageContraceptionMethodRb2() {
        return seventhStageContraceptionMethodRb2;
    }

    public void setSeventhStageContraceptionMethodRb2(String seventhStageContraceptionMethodRb2) {
        this.seventhStageContraceptionMethodRb2 = seventhStageContraceptionMethodRb2;
    }

    public String getSeventhStageContraceptionMethodRb3() {
        return seventhStageContraceptionMethodRb3;
    }

    public void setSeventhStageContraceptionMethodRb3(String seventhStageContraceptionMethodRb3) {
        this.seventhStageContraceptionMethodRb3 = seventhStageContraceptionMethodRb3;
    }

    public String getSeventhStageContraceptionMethodRb4() {
        return seventhStageContraceptionMethodRb4;
    }

    public void setSeventhStageContraceptionMethodRb4(String seventhStageContraceptionMethodRb4) {
        this.seventhStageContraceptionMethodRb4 = seventhStageContraceptionMethodRb4;
    }

    public String getSeventhStageFeedTypeRg() {
        return seventhStageFeedTypeRg;
    }

    public void setSeventhStageFeedTypeRg(String seventhStageFeedTypeRg) {
        this.seventhStageFeedTypeRg = seventhStageFeedTypeRg;
    }

    public String getSeventhStageFirstFeedTimeTv() {
        return seventhStageFirstFeedTimeTv;
    }

    public void setSeventhStageFirstFeedTimeTv(String seventhStageFirstFeedTimeTv) {
        this.seventhStageFirstFeedTimeTv = seventhStageFirstFeedTimeTv;
    }

    public String getSeventhStageAfterBirthBloodDaysEt() {
        return seventhStageAfterBirthBloodDaysEt;
    }

    /**
     * Negative or non-numeric text such as "-1" is stored unchanged. Any range check must run
     * before this call.
     */
    public void setSeventhStageAfterBirthBloodDaysEt(String seventhStageAfterBirthBloodDaysEt) {
        this.seventhStageAfterBirthBloodDaysEt = seventhStageAfterBirthBloodDaysEt;
    }

    public String getSeventhStageAfterBirthVisitResultTypeRg() {
        return seventhStageAfterBirthVisitResultTypeRg;
    }

    public void setSeventhStageAfterBirthVisitResultTypeRg(String seventhStageAfterBirthVisitResultTypeRg) {
        this.seventhStageAfterBirthVisitResultTypeRg = seventhStageAfterBirthVisitResultTypeRg;
    }

    public String getSeventhStageAfterBirthVisitDescEt() {
        return seventhStageAfterBirthVisitDescEt;
    }

    public void setSeventhStageAfterBirthVisitDescEt(String seventhStageAfterBirthVisitDescEt) {
        this.seventhStageAfterBirthVisitDescEt = seventhStageAfterBirthVisitDescEt;
    }

    public String getSeventhStageAfterBirth42DaysResultRg() {
        return seventhStageAfterBirth42DaysResultRg;
    }

    public void setSeventhStageAfterBirth42DaysResultRg(String seventhStageAfterBirth42DaysResultRg) {
        this.seventhStageAfterBirth42DaysResultRg = seventhStageAfterBirth42DaysResultRg;
    }

    public String getSeventhStageAfterBirth42DaysDescEt() {
        return seventhStageAfterBirth42DaysDescEt;
    }

    public void setSeventhStageAfterBirth42DaysDescEt(String seventhStageAfterBirth42DaysDescEt) {
        this.seventhStageAfterBirth42DaysDescEt = seventhStageAfterBirth42DaysDescEt;
    }

    public String getSeventhStageAfterBirth42DaysWeightEt() {
        return seventhStageAfterBirth42DaysWeightEt;
    }

    /**
     * No conversion happens here, so "55.5" and "55,5" are both kept exactly as passed.
     */
    public void setSeventhStageAfterBirth42DaysWeightEt(String seventhStageAfterBirth42DaysWeightEt) {
        this.seventhStageAfterBirth42DaysWeightEt = seventhStageAfterBirth42DaysWeightEt;
    }

    public String getSeventhStageMotherSisterResultRg() {
        return seventhStageMotherSisterResultRg;
    }

    public void setSeventhStageMotherSisterResultRg(String seventhStageMotherSisterResultRg) {
        this.seventhStageMotherSisterResultRg = seventhStageMotherSisterResultRg;
    }

    public String getSeventhStageMotherSisterBackYearTv() {
        return seventhStageMotherSisterBackYearTv;
    }

    public void setSeventhStageMotherSisterBackYearTv(String seventhStageMotherSisterBackYearTv) {
        this.seventhStageMotherSisterBackYearTv = seventhStageMotherSisterBackYearTv;
    }

    public String getSeventhStageContraceptionStateRg() {
        return seventhStageContraceptionStateRg;
    }

    public void setSeventhStageContraceptionStateRg(String seventhStageContraceptionStateRg) {
        this.seventhStageContraceptionStateRg = seventhStageContraceptionStateRg;
    }

    public String getSeventhStageOtherStateRg() {
        return seventhStageOtherStateRg;
    }

    public void setSeventhStageOtherStateRg(String seventhStageOtherStateRg) {
        this.seventhStageOtherStateRg = seventhStageOtherStateRg;
    }

    public String getSeventhStageOtherStateDesc() {
        return seventhStageOtherStateDesc;
    }

    /**
     * The description is kept even if the other-complaint answer is later changed, because this
     * setter and that one do not interact.
     */
    public void setSeventhStageOtherStateDesc(String seventhStageOtherStateDesc) {
        this.seventhStageOtherStateDesc = seventhStageOtherStateDesc;
    }

    public String getSeventhStageAbdominalPainRg() {
        return seventhStageAbdominalPainRg;
    }

    public void setSeventhStageAbdominalPainRg(String seventhStageAbdominalPainRg) {
        this.seventhStageAbdominalPainRg = seventhStageAbdominalPainRg;
    }

    public String getSeventhStageFeverRg() {
        return seventhStageFeverRg;
    }

    public void setSeventhStageFeverRg(String seventhStageFeverRg) {
        this.seventhStageFeverRg = seventhStageFeverRg;
    }

    public String getSeventhStageVaginaSmellyRg() {
        return seventhStageVaginaSmellyRg;
    }

    public void setSeventhStageVaginaSmellyRg(String seventhStageVaginaSmellyRg) {
        this.seventhStageVaginaSmellyRg = seventhStageVaginaSmellyRg;
    }

    public String getSeventhStageBreastTroubleRg() {
        return seventhStageBreastTroubleRg;
    }

    public void setSeventhStageBreastTroubleRg(String seventhStageBreastTroubleRg) {
        this.seventhStageBreastTroubleRg = seventhStageBreastTroubleRg;
    }

    public String getSeventhStageWoundTroubleRg() {
        return seventhStageWoundTroubleRg;
    }

    public void setSeventhStageWoundTroubleRg(String seventhStageWoundTroubleRg) {
        this.seventhStageWoundTroubleRg = seventhStageWoundTroubleRg;
    }

    public String getSeventhStageMoodTroubleRg() {
        return seventhStageMoodTroubleRg;
    }

    public void setSeventhStageMoodTroubleRg(String seventhStageMoodTroubleRg) {
        this.seventhStageMoodTroubleRg = seventhStageMoodTroubleRg;
    }

    public String getSeventhStageWantAskDoctor() {
        return seventhStageWantAskDoctor;
    }

    /**
     * Multi-line or empty text is stored as given, and a null argument makes the getter return
     * null afterwards.
     */
    public void setSeventhStageWantAskDoctor(String seventhStageWantAskDoctor) {
        this.seventhStageWantAskDoctor = seventhStageWantAskDoctor;
    }

    public String getSeventhStageDoctorProposal() {
        return seventhStageDoctorProposal;
    }

    public void setSeventhStageDoctorProposal(String seventhStageDoctorProposal) {
        this.seventhStageDoctorProposal = seventhStageDoctorProposal;
    }

    public String getSeventhStageNewMotherFatherHeart() {
        return seventhStageNewMotherFatherHeart;
    }

    public void setSeventhStageNewMotherFatherHeart(String seventhStageNewMotherFatherHeart) {
        this.seventhStageNewMotherFatherHeart = seventhStageNewMotherFatherHeart;
    }
}
