/*
 * Holds one article entry: id, title, summary, image, a sendtime and an articleurl, all kept as
 * strings.
 */
package com.lorbedex.ddb.bean;

public class PublicBenefitBean {
    /**
     * A plain string. Nothing here checks that it is a well-formed address.
     */
    private String articleurl;
    private String id;
    private String img;
    /**
     * Never parsed here. Sorting by it as a string orders text, not times.
     */
    private String sendtime;
    private String summary;
    private String title;

    public String getArticleurl() {
        return articleurl;
    }

    public void setArticleurl(String articleurl) {
        this.articleurl = articleurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
}
