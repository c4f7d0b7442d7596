/*
 * Holds one record of ten String values as a mutable bean, one private field per value and a
 * public getter and setter for each. Until a setter runs, its field is null, and setters store
 * whatever String they receive without validation. Nine accessor pairs are named after their
 * fields exactly. The last pair drops the Et ending, so a property name taken from the accessors
 * differs from the field name for that one value.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Fields are independent of each other: setting one never clears or derives another, so callers
 * may fill them in any order or leave some null.
 */
public class FifthStageChildren extends BaseEntity {
    /**
     * Rg and Et endings do not change the type or handling; all ten fields are plain Strings read
     * and written the same way.
     */
    private String fifthChildrenFeedTypeRg;
    private String fifthChildrenEatMilkSituationRg;
    private String fifthChildrenEatVitaminRg;
    private String fifthChildrenTalkWithBabyRg;
    private String fifthChildrenOutDoorTimeEverydayEt;
    private String fifthChildrenReactionWithBoomRg;
    private String fifthChildrenSmileOrYiYaWithAmuseRg;
    private String fifthChildrenStareAtFaceAndMoveRg;
    private String fifthChildrenRaiseHeadWhenLieRg;
    /**
     * The field name keeps the Et ending, but its getter and setter below are named without it, so
     * code that maps values by field name and code that maps by accessor name see two different
     * keys for this one value.
     */
    private String fifthChildrenParentSayEt;

    /**
     * Returns the stored reference unchanged, null if never set; the other getters follow the same
     * rule.
     */
    public String getFifthChildrenFeedTypeRg() {
        return fifthChildrenFeedTypeRg;
    }

    /**
     * Replaces the stored value with the given reference, accepting null and empty strings alike;
     * since Strings are immutable, no copy is needed to keep the value stable.
     */
    public void setFifthChildrenFeedTypeRg(String fifthChildrenFeedTypeRg) {
        this.fifthChildrenFeedTypeRg = fifthChildrenFeedTypeRg;
    }

    public String getFifthChildrenEatMilkSituationRg() {
        return fifthChildrenEatMilkSituationRg;
    }

    public void setFifthChildrenEatMilkSituationRg(String fifthChildrenEatMilkSituationRg) {
        this.fifthChildrenEatMilkSituationRg = fifthChildrenEatMilkSituationRg;
    }

    public String getFifthChildrenEatVitaminRg() {
        return fifthChildrenEatVitaminRg;
    }

    public void setFifthChildrenEatVitaminRg(String fifthChildrenEatVitaminRg) {
        this.fifthChildrenEatVitaminRg = fifthChildrenEatVitaminRg;
    }

    public String getFifthChildrenTalkWithBabyRg() {
        return fifthChildrenTalkWithBabyRg;
    }

    public void setFifthChildrenTalkWithBabyRg(String fifthChildrenTalkWithBabyRg) {
        this.fifthChildrenTalkWithBabyRg = fifthChildrenTalkWithBabyRg;
    }

    public String getFifthChildrenOutDoorTimeEverydayEt() {
        return fifthChildrenOutDoorTimeEverydayEt;
    }

    public void setFifthChildrenOutDoorTimeEverydayEt(String fifthChildrenOutDoorTimeEverydayEt) {
        this.fifthChildrenOutDoorTimeEverydayEt = fifthChildrenOutDoorTimeEverydayEt;
    }

    public String getFifthChildrenReactionWithBoomRg() {
        return fifthChildrenReactionWithBoomRg;
    }

    public void setFifthChildrenReactionWithBoomRg(String fifthChildrenReactionWithBoomRg) {
        this.fifthChildrenReactionWithBoomRg = fifthChildrenReactionWithBoomRg;
    }

    public String getFifthChildrenSmileOrYiYaWithAmuseRg() {
        return fifthChildrenSmileOrYiYaWithAmuseRg;
    }

    public void setFifthChildrenSmileOrYiYaWithAmuseRg(String fifthChildrenSmileOrYiYaWithAmuseRg) {
        this.fifthChildrenSmileOrYiYaWithAmuseRg = fifthChildrenSmileOrYiYaWithAmuseRg;
    }

    public String getFifthChildrenStareAtFaceAndMoveRg() {
        return fifthChildrenStareAtFaceAndMoveRg;
    }

    public void setFifthChildrenStareAtFaceAndMoveRg(String fifthChildrenStareAtFaceAndMoveRg) {
        this.fifthChildrenStareAtFaceAndMoveRg = fifthChildrenStareAtFaceAndMoveRg;
    }

    public String getFifthChildrenRaiseHeadWhenLieRg() {
        return fifthChildrenRaiseHeadWhenLieRg;
    }

    public void setFifthChildrenRaiseHeadWhenLieRg(String fifthChildrenRaiseHeadWhenLieRg) {
        this.fifthChildrenRaiseHeadWhenLieRg = fifthChildrenRaiseHeadWhenLieRg;
    }

    /**
     * Reads fifthChildrenParentSayEt even though the accessor name has no Et, so renaming either
     * side must keep this pairing intact.
     */
    public String getFifthChildrenParentSay() {
        return fifthChildrenParentSayEt;
    }

    /**
     * Writes the same fifthChildrenParentSayEt field; a bean property taken from this setter would
     * be named fifthChildrenParentSay.
     */
    public void setFifthChildrenParentSay(String fifthChildrenParentSayEt) {
        this.fifthChildrenParentSayEt = fifthChildrenParentSayEt;
    }
}
