/*
 * Holds one record of eleven String values as a mutable bean, with each private field reached only
 * through its own public getter and setter. Every field is null until set, and the setters store
 * whatever String they receive, null or empty included. The two Et fields keep an Is prefix in
 * both field and accessor names, so names derived from the accessors still match the fields. No
 * constructor is declared, so Java's implicit one calls BaseEntity's no-argument constructor.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * No method reads or changes more than one field, so there are no rules about call order, and an
 * instance with only some values set is a valid state.
 */
public class FourteenthStageChildren extends BaseEntity {
    /**
     * Despite the differing endings, the Tv, Rg and Et fields are all plain Strings handled
     * identically here.
     */
    private String fourteenthChildrenFullFiveTimeTv;
    private String fourteenthChildrenIsEveryDayDrawRg;
    private String fourteenthChildrenIsDistinguishColorRg;
    private String fourteenthChildrenIsHabitLifeRg;
    private String fourteenthChildrenIsDressOneselfRg;
    private String fourteenthChildrenIsThingsGoThroughRg;
    private String fourteenthChildrenIsOneselfSexRg;
    private String fourteenthChildrenIsUseChopsticksRg;
    private String fourteenthChildrenIsJumpRg;
    /**
     * These two names begin with Is like the Rg fields, but they end in Et; the accessors below
     * repeat the names exactly, so any change to a field name must also change both accessor names
     * to keep them paired.
     */
    private String fourteenthChildrenIsInformalEssayEt;
    private String fourteenthChildrenIsMessageEt;

    /**
     * Returns the stored reference unchanged, or null if the setter has not been called; every
     * getter below follows this rule.
     */
    public String getFourteenthChildrenFullFiveTimeTv() {
        return fourteenthChildrenFullFiveTimeTv;
    }

    /**
     * Stores the given reference with no check on content or length; because String is immutable,
     * nothing the caller does later can alter the stored value.
     */
    public void setFourteenthChildrenFullFiveTimeTv(String fourteenthChildrenFullFiveTimeTv) {
        this.fourteenthChildrenFullFiveTimeTv = fourteenthChildrenFullFiveTimeTv;
    }

    public String getFourteenthChildrenIsEveryDayDrawRg() {
        return fourteenthChildrenIsEveryDayDrawRg;
    }

    public void setFourteenthChildrenIsEveryDayDrawRg(String fourteenthChildrenIsEveryDayDrawRg) {
        this.fourteenthChildrenIsEveryDayDrawRg = fourteenthChildrenIsEveryDayDrawRg;
    }

    public String getFourteenthChildrenIsDistinguishColorRg() {
        return fourteenthChildrenIsDistinguishColorRg;
    }

    public void setFourteenthChildrenIsDistinguishColorRg(String fourteenthChildrenIsDistinguishColorRg) {
        this.fourteenthChildrenIsDistinguishColorRg = fourteenthChildrenIsDistinguishColorRg;
    }

    public String getFourteenthChildrenIsHabitLifeRg() {
        return fourteenthChildrenIsHabitLifeRg;
    }

    public void setFourteenthChildrenIsHabitLifeRg(String fourteenthChildrenIsHabitLifeRg) {
        this.fourteenthChildrenIsHabitLifeRg = fourteenthChildrenIsHabitLifeRg;
    }

    public String getFourteenthChildrenIsDressOneselfRg() {
        return fourteenthChildrenIsDressOneselfRg;
    }

    public void setFourteenthChildrenIsDressOneselfRg(String fourteenthChildrenIsDressOneselfRg) {
        this.fourteenthChildrenIsDressOneselfRg = fourteenthChildrenIsDressOneselfRg;
    }

    public String getFourteenthChildrenIsThingsGoThroughRg() {
        return fourteenthChildrenIsThingsGoThroughRg;
    }

    public void setFourteenthChildrenIsThingsGoThroughRg(String fourteenthChildrenIsThingsGoThroughRg) {
        this.fourteenthChildrenIsThingsGoThroughRg = fourteenthChildrenIsThingsGoThroughRg;
    }

    public String getFourteenthChildrenIsOneselfSexRg() {
        return fourteenthChildrenIsOneselfSexRg;
    }

    public void setFourteenthChildrenIsOneselfSexRg(String fourteenthChildrenIsOneselfSexRg) {
        this.fourteenthChildrenIsOneselfSexRg = fourteenthChildrenIsOneselfSexRg;
    }

    public String getFourteenthChildrenIsUseChopsticksRg() {
        return fourteenthChildrenIsUseChopsticksRg;
    }

    public void setFourteenthChildrenIsUseChopsticksRg(String fourteenthChildrenIsUseChopsticksRg) {
        this.fourteenthChildrenIsUseChopsticksRg = fourteenthChildrenIsUseChopsticksRg;
    }

    public String getFourteenthChildrenIsJumpRg() {
        return fourteenthChildrenIsJumpRg;
    }

    public void setFourteenthChildrenIsJumpRg(String fourteenthChildrenIsJumpRg) {
        this.fourteenthChildrenIsJumpRg = fourteenthChildrenIsJumpRg;
    }

    public String getFourteenthChildrenIsInformalEssayEt() {
        return fourteenthChildrenIsInformalEssayEt;
    }

    public void setFourteenthChildrenIsInformalEssayEt(String fourteenthChildrenIsInformalEssayEt) {
        this.fourteenthChildrenIsInformalEssayEt = fourteenthChildrenIsInformalEssayEt;
    }

    /**
     * getFourteenthChildrenIsMessageEt keeps the Is prefix, so code that looks up this value by
     * accessor name must use the full name.
     */
    public String getFourteenthChildrenIsMessageEt() {
        return fourteenthChildrenIsMessageEt;
    }

    /**
     * Like every setter here, a repeated call replaces the earlier value, and null resets the
     * field to its initial state.
     */
    public void setFourteenthChildrenIsMessageEt(String fourteenthChildrenIsMessageEt) {
        this.fourteenthChildrenIsMessageEt = fourteenthChildrenIsMessageEt;
    }
}
