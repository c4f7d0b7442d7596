/*
 * Holds an int code with a name and pinyin string as a mutable JavaBean; code reads 0 until set,
 * which cannot be told apart from a stored 0.
 */
package com.lorbedex.ddb.bean;

public class NationBean {
    private int code;
    private String name;
    private String pinyin;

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
