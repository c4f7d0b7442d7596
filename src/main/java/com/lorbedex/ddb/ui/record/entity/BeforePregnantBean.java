/*
 * A plain holder filled only through setters: a new instance has img 0 and null title and context
 * until they are set, and nothing checks the values.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * One tile of the pre-pregnancy handbook screen: icon resource, title and a line of text under it.
 */
public class BeforePregnantBean {
    private int img;
    private String title;
    /**
     * A String of display text, not an Android Context.
     */
    private String context;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
