/*
 * Holds an int img, an int select and a title string, all stored and returned unchanged.
 */
package com.lorbedex.ddb.restructure.diary.entity;

public class XzbbxbhyqBean {
    private int img;
    /**
     * An int, so select reads as 0 until set.
     */
    private int select;
    private String title;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
