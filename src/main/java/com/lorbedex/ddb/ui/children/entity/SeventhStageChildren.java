/*
 * Keeps the seventh-stage answers of a child record as String fields, one getter and setter pair
 * per field, on top of BaseEntity. Month and time values are held as text just like the choice
 * answers, so nothing here turns them into numbers or checks their range. A caller that needs
 * arithmetic must parse them itself, and unset fields read back as null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class SeventhStageChildren extends BaseEntity {
    //添加肉泥/肝泥月
    private String seventhChildrenAddMeatMonthTv;
    /**
     * Has no label comment; it sits between the meat-puree month and the first-tooth time and,
     * like its neighbours, keeps its value as unparsed text.
     */
    private String seventhChildrenAddAggMonthTv;
    //孩子第一颗牙的时间估计
    private String seventhChildrenFirstToothTv;
    //玩躲猫猫类游戏
    private String seventhChildrenPlayHideCatGameRg;
    //呼唤其名有反应
    private String seventhChildrenAnswerAfterHearSoundRg;
    //能区分生人和熟人
    private String seventhChildrenKnowStrangerOrFriendRg;
    //玩积木，玩玩具能手手相传
    private String seventhChildrenPassToysByHandRg;
    //能独坐
    private String seventhChildrenCanSitSelfRg;
    //家长能听懂的词
    private String seventhChildrenParentSayEt;

    /**
     * Returns the stored text unchanged, or null if the setter has not yet been called.
     */
    public String getSeventhChildrenAddMeatMonthTv() {
        return seventhChildrenAddMeatMonthTv;
    }

    public void setSeventhChildrenAddMeatMonthTv(String seventhChildrenAddMeatMonthTv) {
        this.seventhChildrenAddMeatMonthTv = seventhChildrenAddMeatMonthTv;
    }

    public String getSeventhChildrenAddAggMonthTv() {
        return seventhChildrenAddAggMonthTv;
    }

    /**
     * Overwrites any earlier value; there is no history, so the last call wins.
     */
    public void setSeventhChildrenAddAggMonthTv(String seventhChildrenAddAggMonthTv) {
        this.seventhChildrenAddAggMonthTv = seventhChildrenAddAggMonthTv;
    }

    public String getSeventhChildrenFirstToothTv() {
        return seventhChildrenFirstToothTv;
    }

    public void setSeventhChildrenFirstToothTv(String seventhChildrenFirstToothTv) {
        this.seventhChildrenFirstToothTv = seventhChildrenFirstToothTv;
    }

    public String getSeventhChildrenPlayHideCatGameRg() {
        return seventhChildrenPlayHideCatGameRg;
    }

    public void setSeventhChildrenPlayHideCatGameRg(String seventhChildrenPlayHideCatGameRg) {
        this.seventhChildrenPlayHideCatGameRg = seventhChildrenPlayHideCatGameRg;
    }

    public String getSeventhChildrenAnswerAfterHearSoundRg() {
        return seventhChildrenAnswerAfterHearSoundRg;
    }

    public void setSeventhChildrenAnswerAfterHearSoundRg(String seventhChildrenAnswerAfterHearSoundRg) {
        this.seventhChildrenAnswerAfterHearSoundRg = seventhChildrenAnswerAfterHearSoundRg;
    }

    public String getSeventhChildrenKnowStrangerOrFriendRg() {
        return seventhChildrenKnowStrangerOrFriendRg;
    }

    public void setSeventhChildrenKnowStrangerOrFriendRg(String seventhChildrenKnowStrangerOrFriendRg) {
        this.seventhChildrenKnowStrangerOrFriendRg = seventhChildrenKnowStrangerOrFriendRg;
    }

    public String getSeventhChildrenPassToysByHandRg() {
        return seventhChildrenPassToysByHandRg;
    }

    public void setSeventhChildrenPassToysByHandRg(String seventhChildrenPassToysByHandRg) {
        this.seventhChildrenPassToysByHandRg = seventhChildrenPassToysByHandRg;
    }

    public String getSeventhChildrenCanSitSelfRg() {
        return seventhChildrenCanSitSelfRg;
    }

    public void setSeventhChildrenCanSitSelfRg(String seventhChildrenCanSitSelfRg) {
        this.seventhChildrenCanSitSelfRg = seventhChildrenCanSitSelfRg;
    }

    /**
     * Shares its label with the matching field in SixthStageChildren, but the two classes keep
     * separate fields, so a value set in one stage never shows in the other.
     */
    public String getSeventhChildrenParentSayEt() {
        return seventhChildrenParentSayEt;
    }

    public void setSeventhChildrenParentSayEt(String seventhChildrenParentSayEt) {
        this.seventhChildrenParentSayEt = seventhChildrenParentSayEt;
    }
}
