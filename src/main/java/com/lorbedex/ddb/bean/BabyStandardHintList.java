/*
 * Wraps one contents String with a plain getter and setter; it holds no list.
 */
package com.lorbedex.ddb.bean;

public class BabyStandardHintList {
    private String contents;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
