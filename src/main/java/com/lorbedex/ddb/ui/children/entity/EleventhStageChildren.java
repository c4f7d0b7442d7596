/*
 * Holds one stage's answers as private strings, each with a getter and setter, and has no other
 * logic. Values are kept exactly as passed, never parsed or checked, and any answer not yet set
 * reads back as null.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class EleventhStageChildren extends BaseEntity {

    /**
     * Entries ending in Rg hold whatever string the caller passes; nothing here restricts them to
     * a fixed set of values.
     */
    private String eleventhChildrenIsReadBookRg;//是否能看懂大人图书
    private String eleventhChildrenIsSayPhraseRg;//是否会说2---3个字的词
    private String eleventhChildrenIsInterestSingleRg;//是否会对人唱歌或猜谜语有兴趣
    private String eleventhChildrenIsInformStoolRg;//是否会告诉妈妈大便
    private String eleventhChildrenIsRunRg;//是否能跑
    /**
     * Free-text entry stored whole; nothing limits its length or content.
     */
    private String eleventhChildrenInformalEssayEt;
    /**
     * Count entries like this one and eleventhChildrenToothNumEt are strings, so callers must
     * parse them and handle null or non-numeric text before any arithmetic.
     */
    private String eleventhChildrenSayBodyPartsNumEt;//指给大人看身体的部位几个
    private String eleventhChildrenToothNumEt;//长牙数
    /**
     * eleventhChildrenNotLoveToEatEt and eleventhChildrenIsPartialEclipseRg are stored
     * independently; setting one never updates or clears the other, so keeping them consistent is
     * up to the caller.
     */
    private String eleventhChildrenNotLoveToEatEt;//喂食不配合，不喜欢吃，小儿偏食
    private String eleventhChildrenIsPartialEclipseRg;//是否有偏食

    /**
     * Accessors are listed starting from the last-declared fields; member order is free in Java
     * and has no run-time effect.
     */
    public String getEleventhChildrenIsPartialEclipseRg() {
        return eleventhChildrenIsPartialEclipseRg;
    }

    public void setEleventhChildrenIsPartialEclipseRg(String eleventhChildrenIsPartialEclipseRg) {
        this.eleventhChildrenIsPartialEclipseRg = eleventhChildrenIsPartialEclipseRg;
    }

    public String getEleventhChildrenNotLoveToEatEt() {
        return eleventhChildrenNotLoveToEatEt;
    }

    public void setEleventhChildrenNotLoveToEatEt(String eleventhChildrenNotLoveToEatEt) {
        this.eleventhChildrenNotLoveToEatEt = eleventhChildrenNotLoveToEatEt;
    }

    public String getEleventhChildrenToothNumEt() {
        return eleventhChildrenToothNumEt;
    }

    public void setEleventhChildrenToothNumEt(String eleventhChildrenToothNumEt) {
        this.eleventhChildrenToothNumEt = eleventhChildrenToothNumEt;
    }

    public String getEleventhChildrenSayBodyPartsNumEt() {
        return eleventhChildrenSayBodyPartsNumEt;
    }

    public void setEleventhChildrenSayBodyPartsNumEt(String eleventhChildrenSayBodyPartsNumEt) {
        this.eleventhChildrenSayBodyPartsNumEt = eleventhChildrenSayBodyPartsNumEt;
    }

    public String getEleventhChildrenIsReadBookRg() {
        return eleventhChildrenIsReadBookRg;
    }

    public void setEleventhChildrenIsReadBookRg(String eleventhChildrenIsReadBookRg) {
        this.eleventhChildrenIsReadBookRg = eleventhChildrenIsReadBookRg;
    }

    public String getEleventhChildrenIsSayPhraseRg() {
        return eleventhChildrenIsSayPhraseRg;
    }

    public void setEleventhChildrenIsSayPhraseRg(String eleventhChildrenIsSayPhraseRg) {
        this.eleventhChildrenIsSayPhraseRg = eleventhChildrenIsSayPhraseRg;
    }

    public String getEleventhChildrenIsInterestSingleRg() {
        return eleventhChildrenIsInterestSingleRg;
    }

    public void setEleventhChildrenIsInterestSingleRg(String eleventhChildrenIsInterestSingleRg) {
        this.eleventhChildrenIsInterestSingleRg = eleventhChildrenIsInterestSingleRg;
    }

    public String getEleventhChildrenIsInformStoolRg() {
        return eleventhChildrenIsInformStoolRg;
    }

    public void setEleventhChildrenIsInformStoolRg(String eleventhChildrenIsInformStoolRg) {
        this.eleventhChildrenIsInformStoolRg = eleventhChildrenIsInformStoolRg;
    }

    public String getEleventhChildrenIsRunRg() {
        return eleventhChildrenIsRunRg;
    }

    public void setEleventhChildrenIsRunRg(String eleventhChildrenIsRunRg) {
        this.eleventhChildrenIsRunRg = eleventhChildrenIsRunRg;
    }

    public String getEleventhChildrenInformalEssayEt() {
        return eleventhChildrenInformalEssayEt;
    }

    /**
     * A null argument is stored as is and later returned by the getter.
     */
    public void setEleventhChildrenInformalEssayEt(String eleventhChildrenInformalEssayEt) {
        this.eleventhChildrenInformalEssayEt = eleventhChildrenInformalEssayEt;
    }
}
