/*
 * Mutable holder of two Strings, img and title, with plain accessors and no validation; both read
 * null until set.
 */
package com.lorbedex.ddb.bean;

public class KnowListBean {
    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
