/*
 * Mutable holder of five Strings (imgurl, sendtime, summary, title and url) with plain accessors.
 */
package com.lorbedex.ddb.bean;

public class IntroductionBean {
    private String imgurl;
    /**
     * sendtime is kept as unparsed text, so sorting or formatting by time needs a conversion
     * elsewhere.
     */
    private String sendtime;
    private String summary;
    private String title;
    /**
     * url and imgurl are stored as given with no format check, so an empty or malformed value
     * passes through unchanged.
     */
    private String url;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
