/*
 * Holds an id, imgurl, summary and title as strings, stored unchanged and null until set.
 */
package com.lorbedex.ddb.bean;

public class NameArticleBean {
    /**
     * The id is a String, so ids are matched with equals rather than ==, and any leading zeros are
     * kept.
     */
    private String id;
    private String imgurl;
    private String summary;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
