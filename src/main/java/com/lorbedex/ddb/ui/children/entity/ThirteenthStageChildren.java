/*
 * Holds the thirteenth-stage answers of a child record, the largest set among these stage classes
 * at thirteen String fields, each with a getter and setter, and extends BaseEntity. The accessors
 * check nothing: each setter replaces its field and each getter hands it back, so a field never
 * set stays null. Only three fields carry label comments; the meaning of the rest has to be read
 * from their accessor names.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Declares thirteen fields, one more than the tenth stage, all private and reached only through
 * the public methods below.
 */
public class ThirteenthStageChildren extends BaseEntity {
    /**
     * Has no label; it is kept as text like the matching field of the tenth stage, so no time
     * format is checked.
     */
    private String thirteenthChildrenFullFourTimeTv;
    //上幼儿园什么时候开始
    private String thirteenthChildrenIsKindergartenRg;
    private String thirteenthChildrenIsCutThingsRg;
    private String thirteenthChildrenIsUseTheToiletRg;
    private String thirteenthChildrenIsStorytellingRg;
    /**
     * The field, getter and setter names match letter for letter, so renaming one means renaming
     * all three together.
     */
    private String thirteenthChildrenPalyElectronicEquipmentEt;
    /**
     * A free-text answer like the one above it; no length or content check is made before storing.
     */
    private String thirteenthChildrenOutdoorActivitiesEt;
    private String thirteenthChildrenIsSaySentenceRg;
    private String thirteenthChildrenIsUnderstandInstructionsRg;
    private String thirteenthChildrenIsDressRg;
    /**
     * A choice answer stored as text; the class does not restrict it to any fixed set of values.
     */
    private String thirteenthChildrenIsAloneStandRg;
    //非正式作文
    private String thirteenthChildrenInformalEssayEt;
    //随访留言
    private String thirteenthChildrenMessageEt;

    public String getThirteenthChildrenFullFourTimeTv() {
        return thirteenthChildrenFullFourTimeTv;
    }

    public void setThirteenthChildrenFullFourTimeTv(String thirteenthChildrenFullFourTimeTv) {
        this.thirteenthChildrenFullFourTimeTv = thirteenthChildrenFullFourTimeTv;
    }

    public String getThirteenthChildrenIsKindergartenRg() {
        return thirteenthChildrenIsKindergartenRg;
    }

    public void setThirteenthChildrenIsKindergartenRg(String thirteenthChildrenIsKindergartenRg) {
        this.thirteenthChildrenIsKindergartenRg = thirteenthChildrenIsKindergartenRg;
    }

    public String getThirteenthChildrenIsCutThingsRg() {
        return thirteenthChildrenIsCutThingsRg;
    }

    public void setThirteenthChildrenIsCutThingsRg(String thirteenthChildrenIsCutThingsRg) {
        this.thirteenthChildrenIsCutThingsRg = thirteenthChildrenIsCutThingsRg;
    }

    public String getThirteenthChildrenIsUseTheToiletRg() {
        return thirteenthChildrenIsUseTheToiletRg;
    }

    public void setThirteenthChildrenIsUseTheToiletRg(String thirteenthChildrenIsUseTheToiletRg) {
        this.thirteenthChildrenIsUseTheToiletRg = thirteenthChildrenIsUseTheToiletRg;
    }

    public String getThirteenthChildrenIsStorytellingRg() {
        return thirteenthChildrenIsStorytellingRg;
    }

    public void setThirteenthChildrenIsStorytellingRg(String thirteenthChildrenIsStorytellingRg) {
        this.thirteenthChildrenIsStorytellingRg = thirteenthChildrenIsStorytellingRg;
    }

    public String getThirteenthChildrenPalyElectronicEquipmentEt() {
        return thirteenthChildrenPalyElectronicEquipmentEt;
    }

    /**
     * Overwrites the previous text outright; passing null clears the answer back to its unset
     * state.
     */
    public void setThirteenthChildrenPalyElectronicEquipmentEt(String thirteenthChildrenPalyElectronicEquipmentEt) {
        this.thirteenthChildrenPalyElectronicEquipmentEt = thirteenthChildrenPalyElectronicEquipmentEt;
    }

    public String getThirteenthChildrenOutdoorActivitiesEt() {
        return thirteenthChildrenOutdoorActivitiesEt;
    }

    public void setThirteenthChildrenOutdoorActivitiesEt(String thirteenthChildrenOutdoorActivitiesEt) {
        this.thirteenthChildrenOutdoorActivitiesEt = thirteenthChildrenOutdoorActivitiesEt;
    }

    public String getThirteenthChildrenIsSaySentenceRg() {
        return thirteenthChildrenIsSaySentenceRg;
    }

    public void setThirteenthChildrenIsSaySentenceRg(String thirteenthChildrenIsSaySentenceRg) {
        this.thirteenthChildrenIsSaySentenceRg = thirteenthChildrenIsSaySentenceRg;
    }

    public String getThirteenthChildrenIsUnderstandInstructionsRg() {
        return thirteenthChildrenIsUnderstandInstructionsRg;
    }

    public void setThirteenthChildrenIsUnderstandInstructionsRg(String thirteenthChildrenIsUnderstandInstructionsRg) {
        this.thirteenthChildrenIsUnderstandInstructionsRg = thirteenthChildrenIsUnderstandInstructionsRg;
    }

    public String getThirteenthChildrenIsDressRg() {
        return thirteenthChildrenIsDressRg;
    }

    public void setThirteenthChildrenIsDressRg(String thirteenthChildrenIsDressRg) {
        this.thirteenthChildrenIsDressRg = thirteenthChildrenIsDressRg;
    }

    public String getThirteenthChildrenIsAloneStandRg() {
        return thirteenthChildrenIsAloneStandRg;
    }

    public void setThirteenthChildrenIsAloneStandRg(String thirteenthChildrenIsAloneStandRg) {
        this.thirteenthChildrenIsAloneStandRg = thirteenthChildrenIsAloneStandRg;
    }

    public String getThirteenthChildrenInformalEssayEt() {
        return thirteenthChildrenInformalEssayEt;
    }

    public void setThirteenthChildrenInformalEssayEt(String thirteenthChildrenInformalEssayEt) {
        this.thirteenthChildrenInformalEssayEt = thirteenthChildrenInformalEssayEt;
    }

    /**
     * Returns the follow-up message as stored, or null if it was never set.
     */
    public String getThirteenthChildrenMessageEt() {
        return thirteenthChildrenMessageEt;
    }

    /**
     * Replaces any earlier message with no appending, so callers that want to keep old text must
     * join it themselves before calling.
     */
    public void setThirteenthChildrenMessageEt(String thirteenthChildrenMessageEt) {
        this.thirteenthChildrenMessageEt = thirteenthChildrenMessageEt;
    }
}
