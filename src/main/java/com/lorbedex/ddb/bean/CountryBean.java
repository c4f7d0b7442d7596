/*
 * Pairs an int code with a name and an upper-case spelling. The three are set together by the full
 * constructor or one at a time by the setters.
 */
package com.lorbedex.ddb.bean;

/**
 * A country or region of the dict table: its numeric code, name and upper-case spelling for
 * the index bar and the search.
 */
public class CountryBean {
    private int code;
    private String name;
    private String pinyin;

    public CountryBean(int code, String name, String pinyin) {
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
    }

    /**
     * Leaves code at 0 and both strings null until the setters fill them in. This suits code that
     * creates the object empty before setting its values.
     */
    public CountryBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
