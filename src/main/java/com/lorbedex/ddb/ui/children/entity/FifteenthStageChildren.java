/*
 * Holds one record of eleven String values as a mutable bean, each in its own private field with a
 * matching public getter and setter. Nothing is set at construction, so each getter returns null
 * until its setter runs. The setters take any String, including null or empty, and store it
 * unchanged. No constructor is declared, so Java supplies a no-argument one that calls
 * BaseEntity's no-argument constructor, and whatever state BaseEntity carries travels with these
 * values.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * No setter reads or writes any field but its own, so setters can be called in any order and a
 * partly filled instance is a valid state; a value left unset simply reads back as null.
 */
public class FifteenthStageChildren extends BaseEntity {
    /**
     * The Tv, Rg and Et endings make no difference inside this class: every field is a plain
     * String, and any format a value follows is decided by the code that sets it.
     */
    private String fifteenthChildrenFullSixTimeTv;
    private String fifteenthChildrenIsDoHouseworkRg;
    private String fifteenthChildrenIsShareRg;
    private String fifteenthChildrenIsToeTheMarkRg;
    private String fifteenthChildrenIsWriteNameRg;
    private String fifteenthChildrenIsExpressionRg;
    private String fifteenthChildrenIsCosplayRg;
    private String fifteenthChildrenIsDrawSquareRg;
    private String fifteenthChildrenIsRunRg;
    private String fifteenthChildrenInformalEssayEt;
    private String fifteenthChildrenMessageEt;

    /**
     * Returns the stored reference as it is, with no default or trimming, so callers must expect
     * null for a value never set; each getter below works the same way.
     */
    public String getFifteenthChildrenFullSixTimeTv() {
        return fifteenthChildrenFullSixTimeTv;
    }

    /**
     * Stores the reference directly with no check; because String is immutable, the caller cannot
     * change the stored value afterwards, and a second call replaces the first value.
     */
    public void setFifteenthChildrenFullSixTimeTv(String fifteenthChildrenFullSixTimeTv) {
        this.fifteenthChildrenFullSixTimeTv = fifteenthChildrenFullSixTimeTv;
    }

    public String getFifteenthChildrenIsDoHouseworkRg() {
        return fifteenthChildrenIsDoHouseworkRg;
    }

    public void setFifteenthChildrenIsDoHouseworkRg(String fifteenthChildrenIsDoHouseworkRg) {
        this.fifteenthChildrenIsDoHouseworkRg = fifteenthChildrenIsDoHouseworkRg;
    }

    public String getFifteenthChildrenIsShareRg() {
        return fifteenthChildrenIsShareRg;
    }

    public void setFifteenthChildrenIsShareRg(String fifteenthChildrenIsShareRg) {
        this.fifteenthChildrenIsShareRg = fifteenthChildrenIsShareRg;
    }

    public String getFifteenthChildrenIsToeTheMarkRg() {
        return fifteenthChildrenIsToeTheMarkRg;
    }

    public void setFifteenthChildrenIsToeTheMarkRg(String fifteenthChildrenIsToeTheMarkRg) {
        this.fifteenthChildrenIsToeTheMarkRg = fifteenthChildrenIsToeTheMarkRg;
    }

    public String getFifteenthChildrenIsWriteNameRg() {
        return fifteenthChildrenIsWriteNameRg;
    }

    public void setFifteenthChildrenIsWriteNameRg(String fifteenthChildrenIsWriteNameRg) {
        this.fifteenthChildrenIsWriteNameRg = fifteenthChildrenIsWriteNameRg;
    }

    public String getFifteenthChildrenIsExpressionRg() {
        return fifteenthChildrenIsExpressionRg;
    }

    public void setFifteenthChildrenIsExpressionRg(String fifteenthChildrenIsExpressionRg) {
        this.fifteenthChildrenIsExpressionRg = fifteenthChildrenIsExpressionRg;
    }

    public String getFifteenthChildrenIsCosplayRg() {
        return fifteenthChildrenIsCosplayRg;
    }

    public void setFifteenthChildrenIsCosplayRg(String fifteenthChildrenIsCosplayRg) {
        this.fifteenthChildrenIsCosplayRg = fifteenthChildrenIsCosplayRg;
    }

    public String getFifteenthChildrenIsDrawSquareRg() {
        return fifteenthChildrenIsDrawSquareRg;
    }

    public void setFifteenthChildrenIsDrawSquareRg(String fifteenthChildrenIsDrawSquareRg) {
        this.fifteenthChildrenIsDrawSquareRg = fifteenthChildrenIsDrawSquareRg;
    }

    public String getFifteenthChildrenIsRunRg() {
        return fifteenthChildrenIsRunRg;
    }

    public void setFifteenthChildrenIsRunRg(String fifteenthChildrenIsRunRg) {
        this.fifteenthChildrenIsRunRg = fifteenthChildrenIsRunRg;
    }

    /**
     * Getter and setter names repeat the field name in full, Et ending included, so a property
     * name derived from these accessors matches the field name.
     */
    public String getFifteenthChildrenInformalEssayEt() {
        return fifteenthChildrenInformalEssayEt;
    }

    public void setFifteenthChildrenInformalEssayEt(String fifteenthChildrenInformalEssayEt) {
        this.fifteenthChildrenInformalEssayEt = fifteenthChildrenInformalEssayEt;
    }

    public String getFifteenthChildrenMessageEt() {
        return fifteenthChildrenMessageEt;
    }

    /**
     * As with every setter here, passing null puts the field back to its initial unset state.
     */
    public void setFifteenthChildrenMessageEt(String fifteenthChildrenMessageEt) {
        this.fifteenthChildrenMessageEt = fifteenthChildrenMessageEt;
    }
}
