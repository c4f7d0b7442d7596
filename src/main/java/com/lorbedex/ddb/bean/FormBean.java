/*
 * Mutable holder for six string fields, surname, surnameCharacter, pinyin, strokes, fiveLines and
 * badLuck, with one getter and setter each and no other logic.
 */
package com.lorbedex.ddb.bean;

public class FormBean {

    private String surname;
    private String surnameCharacter;
    private String pinyin;
    /**
     * strokes is kept as text, not a number, so counting or sorting by it needs a parse, which
     * fails on empty or non-numeric values.
     */
    private String strokes;
    private String fiveLines;
    private String badLuck;
    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSurnameCharacter() {
        return surnameCharacter;
    }

    public void setSurnameCharacter(String surnameCharacter) {
        this.surnameCharacter = surnameCharacter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getStrokes() {
        return strokes;
    }

    public void setStrokes(String strokes) {
        this.strokes = strokes;
    }

    public String getFiveLines() {
        return fiveLines;
    }

    public void setFiveLines(String fiveLines) {
        this.fiveLines = fiveLines;
    }

    public String getBadLuck() {
        return badLuck;
    }

    public void setBadLuck(String badLuck) {
        this.badLuck = badLuck;
    }

}
