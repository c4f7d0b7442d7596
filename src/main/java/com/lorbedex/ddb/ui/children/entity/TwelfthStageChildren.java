/*
 * Holds one record's answers as String values, each read and written through its own getter and
 * setter pair, on top of what BaseEntity supplies. No method validates, trims or converts a value.
 * A setter stores the reference it receives, including null or an empty string, and the matching
 * getter returns that same reference until the next set. A field that was never set reads back as
 * null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class TwelfthStageChildren extends BaseEntity {
    /**
     * All twelve fields declared on these two lines are plain Strings with no initial value.
     * Whatever format the calling code writes into them, such as an option code, free text or an
     * empty string, is kept exactly as given.
     */
    private String thirteenthChildrenFullThreeTimeTv, twelfthChildrenIsKindergartenRg, twelfthChildrenIsChewRg, twelfthChildrenIsBrushTeethRg, twelfthChildrenIsWashHandsRg, twelfthChildrenIsMyopiaRg, twelfthChildrenIsSayOwnNameRg;
    private String twelfthChildrenIsPretendGameRg, twelfthChildrenIsImitateDrawCircleRg, twelfthChildrenIsJumpRg, twelfthChildrenInformalEssayEt, twelfthChildrenMessageEt;

    /**
     * This accessor pair is the only one whose name starts with thirteenth while the rest start
     * with twelfth. Any code that reads or writes this entity by property name must use these
     * names exactly as spelled.
     */
    public String getThirteenthChildrenFullThreeTimeTv() {
        return thirteenthChildrenFullThreeTimeTv;
    }

    public void setThirteenthChildrenFullThreeTimeTv(String thirteenthChildrenFullThreeTimeTv) {
        this.thirteenthChildrenFullThreeTimeTv = thirteenthChildrenFullThreeTimeTv;
    }

    public String getTwelfthChildrenIsKindergartenRg() {
        return twelfthChildrenIsKindergartenRg;
    }

    public void setTwelfthChildrenIsKindergartenRg(String twelfthChildrenIsKindergartenRg) {
        this.twelfthChildrenIsKindergartenRg = twelfthChildrenIsKindergartenRg;
    }

    public String getTwelfthChildrenIsChewRg() {
        return twelfthChildrenIsChewRg;
    }

    public void setTwelfthChildrenIsChewRg(String twelfthChildrenIsChewRg) {
        this.twelfthChildrenIsChewRg = twelfthChildrenIsChewRg;
    }

    public String getTwelfthChildrenIsBrushTeethRg() {
        return twelfthChildrenIsBrushTeethRg;
    }

    public void setTwelfthChildrenIsBrushTeethRg(String twelfthChildrenIsBrushTeethRg) {
        this.twelfthChildrenIsBrushTeethRg = twelfthChildrenIsBrushTeethRg;
    }

    /**
     * Like every other getter here, it returns the stored reference directly, so a caller cannot
     * tell a value that was never set from one explicitly set to null.
     */
    public String getTwelfthChildrenIsWashHandsRg() {
        return twelfthChildrenIsWashHandsRg;
    }

    public void setTwelfthChildrenIsWashHandsRg(String twelfthChildrenIsWashHandsRg) {
        this.twelfthChildrenIsWashHandsRg = twelfthChildrenIsWashHandsRg;
    }

    public String getTwelfthChildrenIsMyopiaRg() {
        return twelfthChildrenIsMyopiaRg;
    }

    public void setTwelfthChildrenIsMyopiaRg(String twelfthChildrenIsMyopiaRg) {
        this.twelfthChildrenIsMyopiaRg = twelfthChildrenIsMyopiaRg;
    }

    public String getTwelfthChildrenIsSayOwnNameRg() {
        return twelfthChildrenIsSayOwnNameRg;
    }

    public void setTwelfthChildrenIsSayOwnNameRg(String twelfthChildrenIsSayOwnNameRg) {
        this.twelfthChildrenIsSayOwnNameRg = twelfthChildrenIsSayOwnNameRg;
    }

    public String getTwelfthChildrenIsPretendGameRg() {
        return twelfthChildrenIsPretendGameRg;
    }

    public void setTwelfthChildrenIsPretendGameRg(String twelfthChildrenIsPretendGameRg) {
        this.twelfthChildrenIsPretendGameRg = twelfthChildrenIsPretendGameRg;
    }

    public String getTwelfthChildrenIsImitateDrawCircleRg() {
        return twelfthChildrenIsImitateDrawCircleRg;
    }

    public void setTwelfthChildrenIsImitateDrawCircleRg(String twelfthChildrenIsImitateDrawCircleRg) {
        this.twelfthChildrenIsImitateDrawCircleRg = twelfthChildrenIsImitateDrawCircleRg;
    }

    public String getTwelfthChildrenIsJumpRg() {
        return twelfthChildrenIsJumpRg;
    }

    public void setTwelfthChildrenIsJumpRg(String twelfthChildrenIsJumpRg) {
        this.twelfthChildrenIsJumpRg = twelfthChildrenIsJumpRg;
    }

    public String getTwelfthChildrenInformalEssayEt() {
        return twelfthChildrenInformalEssayEt;
    }

    /**
     * Free text is stored as given, and this class places no limit on its length and no
     * restriction on its content.
     */
    public void setTwelfthChildrenInformalEssayEt(String twelfthChildrenInformalEssayEt) {
        this.twelfthChildrenInformalEssayEt = twelfthChildrenInformalEssayEt;
    }

    public String getTwelfthChildrenMessageEt() {
        return twelfthChildrenMessageEt;
    }

    /**
     * Passing null here clears the stored message, because the setter overwrites the field without
     * checking the argument.
     */
    public void setTwelfthChildrenMessageEt(String twelfthChildrenMessageEt) {
        this.twelfthChildrenMessageEt = twelfthChildrenMessageEt;
    }
}
