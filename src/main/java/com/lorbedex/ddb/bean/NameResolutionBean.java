/*
 * Holds five string values, bihua, fanti, pinyin, wuxing and zi, as a mutable JavaBean whose
 * accessors store and return them unchanged. All five start null and are kept as text, with no
 * parsing or validation.
 */
package com.lorbedex.ddb.bean;

public class NameResolutionBean {
    private String bihua;
    private String fanti;
    private String pinyin;
    private String wuxing;
    private String zi;

    public String getBihua() {
        return bihua;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }

    public String getFanti() {
        return fanti;
    }

    public void setFanti(String fanti) {
        this.fanti = fanti;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getWuxing() {
        return wuxing;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }
}
