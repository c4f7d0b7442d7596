/*
 * Mutable holder of url, img and title Strings, each null until set. It holds the same img and
 * title pair as KnowListBean, plus a url.
 */
package com.lorbedex.ddb.bean;

public class KnowBean {
    private String url;
    private String img;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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
