/*
 * Holds seven strings: content, imgurl, publishtime, readnum, source, summary and title. No
 * accessor parses or checks its value.
 */
package com.lorbedex.ddb.bean;

public class NameArticleDetail {
    private String content;
    private String imgurl;
    /**
     * publishtime is stored as given, so its format is whatever the setter received.
     */
    private String publishtime;
    /**
     * readnum is text; any increment or numeric comparison needs parsing first, and null or
     * non-digit text would fail.
     */
    private String readnum;
    private String source;
    private String summary;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
