/*
 * Carries the tenth-stage answers of a child record as String fields, each exposed through a
 * getter and setter, and extends BaseEntity. Besides the choice answers, it holds free-text fields
 * for feeding amounts, a note and a follow-up message, and all of them are stored as entered.
 * Nothing links one field to another, so setting one answer never changes or clears any other.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Declares twelve String fields, against nine in each of the ninth, seventh and sixth stages, all
 * in the same private-field, public-accessor pattern.
 */
public class TenthStageChildren extends BaseEntity {
    /**
     * This is the only field here without a label comment; its time value is text, so no date
     * format is enforced.
     */
    private String tenthChildrenFullTwoTimeTv;
    //每天进食两顿奶或配方奶
    private String tenthChildrenEatDairyEt;
    //每天2-3次肝泥加猪牛羊肉
    private String tenthChildrenEatMeatNumEt;
    //每天1-2份蔬菜泥，达到1个拳头大小
    private String tenthChildrenIsEatVegetablesRg;
    //能漱口
    private String tenthChildrenIsGargleRg;
    //会自发涂画
    private String tenthChildrenIsDrawRg;
    //能说特定用品的名称
    private String tenthChildrenIsSayGoodsRg;
    //能做简单的事情，重复简单的动作，如拍手、跺脚
    private String tenthChildrenIsDoSimpleThingsRg;
    //能自己吃食物
    private String tenthChildrenIsEatYourselfRg;
    //能独自走及独自上楼梯
    private String tenthChildrenIsUpTheStepsRg;
    //记录童言童语或处理掉不良生活习惯
    private String tenthChildrenInformalEssayEt;
    //随访留言
    private String tenthChildrenMessageEt;

    public String getTenthChildrenFullTwoTimeTv() {
        return tenthChildrenFullTwoTimeTv;
    }

    public void setTenthChildrenFullTwoTimeTv(String tenthChildrenFullTwoTimeTv) {
        this.tenthChildrenFullTwoTimeTv = tenthChildrenFullTwoTimeTv;
    }

    public String getTenthChildrenEatDairyEt() {
        return tenthChildrenEatDairyEt;
    }

    public void setTenthChildrenEatDairyEt(String tenthChildrenEatDairyEt) {
        this.tenthChildrenEatDairyEt = tenthChildrenEatDairyEt;
    }

    /**
     * Despite the count in its label, the value is free text, so a caller that wants to compare it
     * with the two-to-three range must parse it first.
     */
    public String getTenthChildrenEatMeatNumEt() {
        return tenthChildrenEatMeatNumEt;
    }

    public void setTenthChildrenEatMeatNumEt(String tenthChildrenEatMeatNumEt) {
        this.tenthChildrenEatMeatNumEt = tenthChildrenEatMeatNumEt;
    }

    public String getTenthChildrenIsEatVegetablesRg() {
        return tenthChildrenIsEatVegetablesRg;
    }

    public void setTenthChildrenIsEatVegetablesRg(String tenthChildrenIsEatVegetablesRg) {
        this.tenthChildrenIsEatVegetablesRg = tenthChildrenIsEatVegetablesRg;
    }

    public String getTenthChildrenIsGargleRg() {
        return tenthChildrenIsGargleRg;
    }

    public void setTenthChildrenIsGargleRg(String tenthChildrenIsGargleRg) {
        this.tenthChildrenIsGargleRg = tenthChildrenIsGargleRg;
    }

    public String getTenthChildrenIsDrawRg() {
        return tenthChildrenIsDrawRg;
    }

    public void setTenthChildrenIsDrawRg(String tenthChildrenIsDrawRg) {
        this.tenthChildrenIsDrawRg = tenthChildrenIsDrawRg;
    }

    public String getTenthChildrenIsSayGoodsRg() {
        return tenthChildrenIsSayGoodsRg;
    }

    public void setTenthChildrenIsSayGoodsRg(String tenthChildrenIsSayGoodsRg) {
        this.tenthChildrenIsSayGoodsRg = tenthChildrenIsSayGoodsRg;
    }

    public String getTenthChildrenIsDoSimpleThingsRg() {
        return tenthChildrenIsDoSimpleThingsRg;
    }

    public void setTenthChildrenIsDoSimpleThingsRg(String tenthChildrenIsDoSimpleThingsRg) {
        this.tenthChildrenIsDoSimpleThingsRg = tenthChildrenIsDoSimpleThingsRg;
    }

    public String getTenthChildrenIsEatYourselfRg() {
        return tenthChildrenIsEatYourselfRg;
    }

    public void setTenthChildrenIsEatYourselfRg(String tenthChildrenIsEatYourselfRg) {
        this.tenthChildrenIsEatYourselfRg = tenthChildrenIsEatYourselfRg;
    }

    public String getTenthChildrenIsUpTheStepsRg() {
        return tenthChildrenIsUpTheStepsRg;
    }

    public void setTenthChildrenIsUpTheStepsRg(String tenthChildrenIsUpTheStepsRg) {
        this.tenthChildrenIsUpTheStepsRg = tenthChildrenIsUpTheStepsRg;
    }

    public String getTenthChildrenInformalEssayEt() {
        return tenthChildrenInformalEssayEt;
    }

    public void setTenthChildrenInformalEssayEt(String tenthChildrenInformalEssayEt) {
        this.tenthChildrenInformalEssayEt = tenthChildrenInformalEssayEt;
    }

    /**
     * The message is returned exactly as set, with no trimming, so any leading or trailing spaces
     * a caller passed in are kept.
     */
    public String getTenthChildrenMessageEt() {
        return tenthChildrenMessageEt;
    }

    /**
     * Replaces any earlier message outright rather than appending to it.
     */
    public void setTenthChildrenMessageEt(String tenthChildrenMessageEt) {
        this.tenthChildrenMessageEt = tenthChildrenMessageEt;
    }
}
