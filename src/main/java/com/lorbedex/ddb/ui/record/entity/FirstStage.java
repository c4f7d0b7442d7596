/*
 * Stores six String values for the first stage of a pregnancy record, arranged as three pairs in
 * which a field ending TimeTv sits next to a mood field for the same event. Each setter keeps its
 * argument as given, null included, and each getter returns it. No pair is checked for
 * consistency.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * 添加孕产分娩-孕期-第一阶段
 */
public class FirstStage extends BaseEntity {
    /**
     * Time and mood values are separate properties, so setting one never fills in or clears the
     * other, and an unset one reads as null.
     */
    private String firstStageKnowMomTimeTv;//初知当妈妈
    private String firstStageKnowBecomeMomMoodEt;//初知当妈妈心情
    private String firstStageKnowHearFetalHeartTimeTv;//初闻胎心
    private String firstStageKnowHearFetalHeartMoodEt;//初闻胎心心情
    private String firstStageTheFetalMovementTimeTv;//初感胎动
    /**
     * This field and its two accessors end in Ed, unlike the Et of the other mood fields, so code
     * looking it up by property name must use this spelling exactly.
     */
    private String firstStageTheFetalMovementMoodEd;//初感胎动心情

    public String getFirstStageKnowMomTimeTv() {
        return firstStageKnowMomTimeTv;
    }

    public void setFirstStageKnowMomTimeTv(String firstStageKnowMomTimeTv) {
        this.firstStageKnowMomTimeTv = firstStageKnowMomTimeTv;
    }

    public String getFirstStageKnowBecomeMomMoodEt() {
        return firstStageKnowBecomeMomMoodEt;
    }

    public void setFirstStageKnowBecomeMomMoodEt(String firstStageKnowBecomeMomMoodEt) {
        this.firstStageKnowBecomeMomMoodEt = firstStageKnowBecomeMomMoodEt;
    }

    public String getFirstStageKnowHearFetalHeartTimeTv() {
        return firstStageKnowHearFetalHeartTimeTv;
    }

    public void setFirstStageKnowHearFetalHeartTimeTv(String firstStageKnowHearFetalHeartTimeTv) {
        this.firstStageKnowHearFetalHeartTimeTv = firstStageKnowHearFetalHeartTimeTv;
    }

    public String getFirstStageKnowHearFetalHeartMoodEt() {
        return firstStageKnowHearFetalHeartMoodEt;
    }

    public void setFirstStageKnowHearFetalHeartMoodEt(String firstStageKnowHearFetalHeartMoodEt) {
        this.firstStageKnowHearFetalHeartMoodEt = firstStageKnowHearFetalHeartMoodEt;
    }

    public String getFirstStageTheFetalMovementTimeTv() {
        return firstStageTheFetalMovementTimeTv;
    }

    public void setFirstStageTheFetalMovementTimeTv(String firstStageTheFetalMovementTimeTv) {
        this.firstStageTheFetalMovementTimeTv = firstStageTheFetalMovementTimeTv;
    }

    public String getFirstStageTheFetalMovementMoodEd() {
        return firstStageTheFetalMovementMoodEd;
    }

    public void setFirstStageTheFetalMovementMoodEd(String firstStageTheFetalMovementMoodEd) {
        this.firstStageTheFetalMovementMoodEd = firstStageTheFetalMovementMoodEd;
    }
}
