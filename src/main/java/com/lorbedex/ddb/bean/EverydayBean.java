/*
 * Pairs one img string with a list of text strings. The list keeps its given order and may be null
 * or empty, so callers should check it before reading.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class EverydayBean {
    private String img;
    private List<String> textList;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getTextList() {
        return textList;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }
}
