/*
 * Pairs a keyword with an iconurl string; both are stored and returned unchanged and start as
 * null.
 */
package com.lorbedex.ddb.bean;

public class MotherLabelsBean {
    private String iconurl;
    private String keyword;

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
