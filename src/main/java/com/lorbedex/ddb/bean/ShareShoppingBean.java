/*
 * Bundles four strings (context, img, title and url), each with a getter and setter. Nothing here
 * checks that url or img hold well-formed addresses, and each field reads null until its setter
 * runs.
 */
package com.lorbedex.ddb.bean;

public class ShareShoppingBean {
    private String context;
    private String img;
    private String title;
    private String url;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
