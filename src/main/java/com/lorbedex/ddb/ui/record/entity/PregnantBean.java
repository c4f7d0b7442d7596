/*
 * Filled by setters only; PregnantTypeAdapter passes getImg to setImageResource, so img must be a
 * drawable id, and its default 0 names none.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * One part of the handbook on its main screen: icon resource and name.
 */
public class PregnantBean {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
