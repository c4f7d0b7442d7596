/*
 * Holds one filled-in set of pregnancy check values as plain strings, with one private field and
 * one get/set pair per entry and nothing else. Callers write each value through its setter and
 * read it back through its getter. No accessor parses, trims, checks or derives anything, so a
 * getter returns the exact reference that was stored, including null or an empty string. Every
 * field starts as null, so reading an entry whose setter was never called gives null. The class
 * extends BaseEntity and adds no behaviour of its own.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * The field list fixes what a record can carry: adding an entry takes a new field plus a matching
 * get/set pair, because there is no map or other open slot for extra values.
 */
public class Record1_3 extends BaseEntity {
    /**
     * Kept as text, so the gestational week is not checked to be a number or to fall in any range;
     * the date below likewise has no date type or format rule.
     */
    private String record13GestationalWeekTv;
    private String record13DateTv;
    /**
     * Weight and height are free text with no unit, so "62.5" and "62.5kg" are both stored
     * unchanged, and any arithmetic on them must parse the string first.
     */
    private String record13WeightEt;
    private String record13HeightEt;
    /**
     * A reading is one string, so a value such as "120/80" stays whole and is not split into two
     * numbers.
     */
    private String record13BloodPressureTv;
    private String record13HemoglobinEt;
    private String record13PlateletNumEt;
    private String record13OtherEt;
    /**
     * Each urine test is a pair, an Rg field and a LevelTv field, and nothing links the two:
     * setting the level leaves the Rg field as it was, so a reader must check both.
     */
    private String record13UrineProteinRg;
    private String record13UrineProteinLevelTv;
    private String record13UrineSugarRg;
    private String record13UrineSugarLevelTv;
    private String record13UrineKetoneBodyRg;
    private String record13UrineKetoneBodyLevelTv;
    private String record13UrineOtherEt;
    /**
     * Blood type and Rh type are separate strings, and nothing keeps them consistent with each
     * other.
     */
    private String record13BloodTypeTv;
    private String record13RhBloodTypeTv;
    /**
     * These Rg fields, down to the HIV one, each accept any string, not only the choices a screen
     * may offer.
     */
    private String record13LiverFunctionRg;
    private String record13RenalFunctionRg;
    private String record13HepatitisBAntigenRg;
    private String record13SyphilisRg;
    private String record13HivRg;
    /**
     * Neither this nor the guidelines field is filled from the test results above, so both stay
     * null unless a caller sets them.
     */
    private String record13HandleProposal;
    private String record13Guidelines;
    /**
     * These last two fields are free text like the rest and close the record.
     */
    private String record13InoculationUnitEt;
    private String record13InspectEt;

    /**
     * The date accessors come before the gestational-week ones although the fields are declared
     * the other way round; member order has no effect on behaviour.
     */
    public String getRecord13DateTv() {
        return record13DateTv;
    }

    /**
     * Stores the given reference as is, null included; a later call replaces it, so the last write
     * wins.
     */
    public void setRecord13DateTv(String record13DateTv) {
        this.record13DateTv = record13DateTv;
    }

    public String getRecord13GestationalWeekTv() {
        return record13GestationalWeekTv;
    }

    public void setRecord13GestationalWeekTv(String record13GestationalWeekTv) {
        this.record13GestationalWeekTv = record13GestationalWeekTv;
    }

    public String getRecord13WeightEt() {
        return record13WeightEt;
    }

    public void setRecord13WeightEt(String record13WeightEt) {
        this.record13WeightEt = record13WeightEt;
    }

    public String getRecord13HeightEt() {
        return record13HeightEt;
    }

    public void setRecord13HeightEt(String record13HeightEt) {
        this.record13HeightEt = record13HeightEt;
    }

    public String getRecord13BloodPressureTv() {
        return record13BloodPressureTv;
    }

    public void setRecord13BloodPressureTv(String record13BloodPressureTv) {
        this.record13BloodPressureTv = record13BloodPressureTv;
    }

    public String getRecord13HemoglobinEt() {
        return record13HemoglobinEt;
    }

    public void setRecord13HemoglobinEt(String record13HemoglobinEt) {
        this.record13HemoglobinEt = record13HemoglobinEt;
    }

    public String getRecord13PlateletNumEt() {
        return record13PlateletNumEt;
    }

    public void setRecord13PlateletNumEt(String record13PlateletNumEt) {
        this.record13PlateletNumEt = record13PlateletNumEt;
    }

    public String getRecord13OtherEt() {
        return record13OtherEt;
    }

    public void setRecord13OtherEt(String record13OtherEt) {
        this.record13OtherEt = record13OtherEt;
    }

    public String getRecord13UrineProteinRg() {
        return record13UrineProteinRg;
    }

    /**
     * Takes any string, so a result outside the expected choices is stored without complaint.
     */
    public void setRecord13UrineProteinRg(String record13UrineProteinRg) {
        this.record13UrineProteinRg = record13UrineProteinRg;
    }

    public String getRecord13UrineProteinLevelTv() {
        return record13UrineProteinLevelTv;
    }

    public void setRecord13UrineProteinLevelTv(String record13UrineProteinLevelTv) {
        this.record13UrineProteinLevelTv = record13UrineProteinLevelTv;
    }

    public String getRecord13UrineSugarRg() {
        return record13UrineSugarRg;
    }

    public void setRecord13UrineSugarRg(String record13UrineSugarRg) {
        this.record13UrineSugarRg = record13UrineSugarRg;
    }

    public String getRecord13UrineSugarLevelTv() {
        return record13UrineSugarLevelTv;
    }

    public void setRecord13UrineSugarLevelTv(String record13UrineSugarLevelTv) {
        this.record13UrineSugarLevelTv = record13UrineSugarLevelTv;
    }

    public String getRecord13UrineKetoneBodyRg() {
        return record13UrineKetoneBodyRg;
    }

    public void setRecord13UrineKetoneBodyRg(String record13UrineKetoneBodyRg) {
        this.record13UrineKetoneBodyRg = record13UrineKetoneBodyRg;
    }

    public String getRecord13UrineKetoneBodyLevelTv() {
        return record13UrineKetoneBodyLevelTv;
    }

    public void setRecord13UrineKetoneBodyLevelTv(String record13UrineKetoneBodyLevelTv) {
        this.record13UrineKetoneBodyLevelTv = record13UrineKetoneBodyLevelTv;
    }

    public String getRecord13UrineOtherEt() {
        return record13UrineOtherEt;
    }

    public void setRecord13UrineOtherEt(String record13UrineOtherEt) {
        this.record13UrineOtherEt = record13UrineOtherEt;
    }

    public String getRecord13BloodTypeTv() {
        return record13BloodTypeTv;
    }

    public void setRecord13BloodTypeTv(String record13BloodTypeTv) {
        this.record13BloodTypeTv = record13BloodTypeTv;
    }

    public String getRecord13RhBloodTypeTv() {
        return record13RhBloodTypeTv;
    }

    public void setRecord13RhBloodTypeTv(String record13RhBloodTypeTv) {
        this.record13RhBloodTypeTv = record13RhBloodTypeTv;
    }

    public String getRecord13LiverFunctionRg() {
        return record13LiverFunctionRg;
    }

    public void setRecord13LiverFunctionRg(String record13LiverFunctionRg) {
        this.record13LiverFunctionRg = record13LiverFunctionRg;
    }

    public String getRecord13RenalFunctionRg() {
        return record13RenalFunctionRg;
    }

    public void setRecord13RenalFunctionRg(String record13RenalFunctionRg) {
        this.record13RenalFunctionRg = record13RenalFunctionRg;
    }

    public String getRecord13HepatitisBAntigenRg() {
        return record13HepatitisBAntigenRg;
    }

    public void setRecord13HepatitisBAntigenRg(String record13HepatitisBAntigenRg) {
        this.record13HepatitisBAntigenRg = record13HepatitisBAntigenRg;
    }

    public String getRecord13SyphilisRg() {
        return record13SyphilisRg;
    }

    public void setRecord13SyphilisRg(String record13SyphilisRg) {
        this.record13SyphilisRg = record13SyphilisRg;
    }

    public String getRecord13HivRg() {
        return record13HivRg;
    }

    public void setRecord13HivRg(String record13HivRg) {
        this.record13HivRg = record13HivRg;
    }

    public String getRecord13HandleProposal() {
        return record13HandleProposal;
    }

    public void setRecord13HandleProposal(String record13HandleProposal) {
        this.record13HandleProposal = record13HandleProposal;
    }

    public String getRecord13Guidelines() {
        return record13Guidelines;
    }

    public void setRecord13Guidelines(String record13Guidelines) {
        this.record13Guidelines = record13Guidelines;
    }

    public String getRecord13InoculationUnitEt() {
        return record13InoculationUnitEt;
    }

    public void setRecord13InoculationUnitEt(String record13InoculationUnitEt) {
        this.record13InoculationUnitEt = record13InoculationUnitEt;
    }

    public String getRecord13InspectEt() {
        return record13InspectEt;
    }

    public void setRecord13InspectEt(String record13InspectEt) {
        this.record13InspectEt = record13InspectEt;
    }
}
