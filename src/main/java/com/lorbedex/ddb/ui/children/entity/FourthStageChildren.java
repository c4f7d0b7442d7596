/*
 * Holds one record of twelve String values as a mutable bean, each in a private field reached
 * through one public getter and setter. Values begin as null and the setters store any String
 * unchanged, so nothing here enforces a format for the values. Every accessor pair repeats its
 * field name in full, ending included. Declaring no constructor gives the class Java's implicit
 * one, which calls BaseEntity's no-argument constructor.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Fields do not depend on one another: no setter updates or clears any other field, so callers may
 * set them in any order and leave any of them null.
 */
public class FourthStageChildren extends BaseEntity {
    /**
     * Although some names end in Num or Date, every field is stored as text, so any numeric or
     * date meaning must be parsed by the code that reads it.
     */
    private String fourthChildrenHeaderDataTv;
    private String fourthChildrenUmbilicalCordDownDateTv;
    private String fourthChildrenSkinYellowFinishDateTv;
    private String fourthChildrenEatMilkNumTv;
    private String fourthChildrenUrineNumTv;
    private String fourthChildrenShitNumTv;
    private String fourthChildrenFeedTypeRg;
    private String fourthChildrenEatMilkSituationRg;
    private String fourthChildrenBoomFearMoveOrCryRg;
    private String fourthChildrenCryAlwaysCalmHardlyRg;
    private String fourthChildrenEatVitaminRg;
    private String fourthChildrenParentSayEt;

    /**
     * Returns the stored reference as it is, null if never set; each getter below does the same.
     */
    public String getFourthChildrenHeaderDataTv() {
        return fourthChildrenHeaderDataTv;
    }

    /**
     * Assigns the reference with no validation; because String is immutable, the stored value
     * stays as given until the next call replaces it.
     */
    public void setFourthChildrenHeaderDataTv(String fourthChildrenHeaderDataTv) {
        this.fourthChildrenHeaderDataTv = fourthChildrenHeaderDataTv;
    }

    public String getFourthChildrenUmbilicalCordDownDateTv() {
        return fourthChildrenUmbilicalCordDownDateTv;
    }

    public void setFourthChildrenUmbilicalCordDownDateTv(String fourthChildrenUmbilicalCordDownDateTv) {
        this.fourthChildrenUmbilicalCordDownDateTv = fourthChildrenUmbilicalCordDownDateTv;
    }

    public String getFourthChildrenSkinYellowFinishDateTv() {
        return fourthChildrenSkinYellowFinishDateTv;
    }

    public void setFourthChildrenSkinYellowFinishDateTv(String fourthChildrenSkinYellowFinishDateTv) {
        this.fourthChildrenSkinYellowFinishDateTv = fourthChildrenSkinYellowFinishDateTv;
    }

    /**
     * The value is kept as a String, so an entry that is not a number is stored as readily as one
     * that is; any arithmetic needs the reader to parse it first.
     */
    public String getFourthChildrenEatMilkNumTv() {
        return fourthChildrenEatMilkNumTv;
    }

    public void setFourthChildrenEatMilkNumTv(String fourthChildrenEatMilkNumTv) {
        this.fourthChildrenEatMilkNumTv = fourthChildrenEatMilkNumTv;
    }

    public String getFourthChildrenUrineNumTv() {
        return fourthChildrenUrineNumTv;
    }

    public void setFourthChildrenUrineNumTv(String fourthChildrenUrineNumTv) {
        this.fourthChildrenUrineNumTv = fourthChildrenUrineNumTv;
    }

    public String getFourthChildrenShitNumTv() {
        return fourthChildrenShitNumTv;
    }

    public void setFourthChildrenShitNumTv(String fourthChildrenShitNumTv) {
        this.fourthChildrenShitNumTv = fourthChildrenShitNumTv;
    }

    public String getFourthChildrenFeedTypeRg() {
        return fourthChildrenFeedTypeRg;
    }

    public void setFourthChildrenFeedTypeRg(String fourthChildrenFeedTypeRg) {
        this.fourthChildrenFeedTypeRg = fourthChildrenFeedTypeRg;
    }

    public String getFourthChildrenEatMilkSituationRg() {
        return fourthChildrenEatMilkSituationRg;
    }

    public void setFourthChildrenEatMilkSituationRg(String fourthChildrenEatMilkSituationRg) {
        this.fourthChildrenEatMilkSituationRg = fourthChildrenEatMilkSituationRg;
    }

    public String getFourthChildrenBoomFearMoveOrCryRg() {
        return fourthChildrenBoomFearMoveOrCryRg;
    }

    public void setFourthChildrenBoomFearMoveOrCryRg(String fourthChildrenBoomFearMoveOrCryRg) {
        this.fourthChildrenBoomFearMoveOrCryRg = fourthChildrenBoomFearMoveOrCryRg;
    }

    public String getFourthChildrenCryAlwaysCalmHardlyRg() {
        return fourthChildrenCryAlwaysCalmHardlyRg;
    }

    public void setFourthChildrenCryAlwaysCalmHardlyRg(String fourthChildrenCryAlwaysCalmHardlyRg) {
        this.fourthChildrenCryAlwaysCalmHardlyRg = fourthChildrenCryAlwaysCalmHardlyRg;
    }

    public String getFourthChildrenEatVitaminRg() {
        return fourthChildrenEatVitaminRg;
    }

    public void setFourthChildrenEatVitaminRg(String fourthChildrenEatVitaminRg) {
        this.fourthChildrenEatVitaminRg = fourthChildrenEatVitaminRg;
    }

    public String getFourthChildrenParentSayEt() {
        return fourthChildrenParentSayEt;
    }

    /**
     * As with every setter in this record, null or an empty string is accepted, and null returns
     * the field to its initial unset state.
     */
    public void setFourthChildrenParentSayEt(String fourthChildrenParentSayEt) {
        this.fourthChildrenParentSayEt = fourthChildrenParentSayEt;
    }
}
