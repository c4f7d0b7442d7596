/*
 * Holds one record of answers for the ninth stage of a child record as plain String fields, each
 * read and written through its own getter and setter pair. The class adds no logic of its own
 * beyond what BaseEntity supplies. No method checks, trims or converts a value, so whatever text a
 * caller sets is exactly what the matching getter returns, and a field never set reads back as
 * null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Every field below is a String, the walking-time value included, so any number or choice answer
 * is kept as text and parsing is left to whoever reads it.
 */
public class NinthStageChildren extends BaseEntity {
    /**
     * Starts as null like every field here and stays so until its setter runs; the class never
     * fills in a default.
     */
    private String ninthChildrenIsEatRg;
    //能独立进食和喝水
    private String ninthChildrenIsDrinkWaterRg;
    //能进行游戏
    private String ninthChildrenIsGameRg;
    //能独立行走时间
    private String ninthChildrenIndependentWalkingTimeTv;
    //能叫爸爸妈妈
    private String ninthChildrenIsCallDadRg;
    //能用手指物
    private String ninthChildrenIsReferToPeopleRg;
    //能眼神交流并回应成人
    private String ninthChildrenIsEyeContactRg;
    //能独立行走
    private String ninthChildrenIsWalkAloneRg;
    //非正式作文
    private String ninthChildrenInformalEssayEt;

    public String getNinthChildrenIsEatRg() {
        return ninthChildrenIsEatRg;
    }

    /**
     * Stores the value as given, with no null or empty check, so a later getter call returns that
     * same value.
     */
    public void setNinthChildrenIsEatRg(String ninthChildrenIsEatRg) {
        this.ninthChildrenIsEatRg = ninthChildrenIsEatRg;
    }

    public String getNinthChildrenIsDrinkWaterRg() {
        return ninthChildrenIsDrinkWaterRg;
    }

    public void setNinthChildrenIsDrinkWaterRg(String ninthChildrenIsDrinkWaterRg) {
        this.ninthChildrenIsDrinkWaterRg = ninthChildrenIsDrinkWaterRg;
    }

    public String getNinthChildrenIsGameRg() {
        return ninthChildrenIsGameRg;
    }

    public void setNinthChildrenIsGameRg(String ninthChildrenIsGameRg) {
        this.ninthChildrenIsGameRg = ninthChildrenIsGameRg;
    }

    public String getNinthChildrenIndependentWalkingTimeTv() {
        return ninthChildrenIndependentWalkingTimeTv;
    }

    public void setNinthChildrenIndependentWalkingTimeTv(String ninthChildrenIndependentWalkingTimeTv) {
        this.ninthChildrenIndependentWalkingTimeTv = ninthChildrenIndependentWalkingTimeTv;
    }

    public String getNinthChildrenIsCallDadRg() {
        return ninthChildrenIsCallDadRg;
    }

    public void setNinthChildrenIsCallDadRg(String ninthChildrenIsCallDadRg) {
        this.ninthChildrenIsCallDadRg = ninthChildrenIsCallDadRg;
    }

    public String getNinthChildrenIsReferToPeopleRg() {
        return ninthChildrenIsReferToPeopleRg;
    }

    public void setNinthChildrenIsReferToPeopleRg(String ninthChildrenIsReferToPeopleRg) {
        this.ninthChildrenIsReferToPeopleRg = ninthChildrenIsReferToPeopleRg;
    }

    public String getNinthChildrenIsEyeContactRg() {
        return ninthChildrenIsEyeContactRg;
    }

    public void setNinthChildrenIsEyeContactRg(String ninthChildrenIsEyeContactRg) {
        this.ninthChildrenIsEyeContactRg = ninthChildrenIsEyeContactRg;
    }

    public String getNinthChildrenIsWalkAloneRg() {
        return ninthChildrenIsWalkAloneRg;
    }

    public void setNinthChildrenIsWalkAloneRg(String ninthChildrenIsWalkAloneRg) {
        this.ninthChildrenIsWalkAloneRg = ninthChildrenIsWalkAloneRg;
    }

    public String getNinthChildrenInformalEssayEt() {
        return ninthChildrenInformalEssayEt;
    }

    /**
     * The last setter in the class; the free-text value is kept whole, with no length limit
     * applied here.
     */
    public void setNinthChildrenInformalEssayEt(String ninthChildrenInformalEssayEt) {
        this.ninthChildrenInformalEssayEt = ninthChildrenInformalEssayEt;
    }
}
