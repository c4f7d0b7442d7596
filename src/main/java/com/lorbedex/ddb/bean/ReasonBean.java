/*
 * Holds an entry text plus exactly two image and title pairs, each held in its own numbered field.
 */
package com.lorbedex.ddb.bean;

public class ReasonBean {
    private String entry;
    /**
     * Pairs with title_1. A third pair would need new fields, since the pairs are not held in a
     * list.
     */
    private String img_1;
    private String img_2;
    /**
     * Shown with img_1. Nothing checks that both fields of a pair are set.
     */
    private String title_1;
    private String title_2;

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getImg_1() {
        return img_1;
    }

    public void setImg_1(String img_1) {
        this.img_1 = img_1;
    }

    public String getImg_2() {
        return img_2;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }

    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }
}
