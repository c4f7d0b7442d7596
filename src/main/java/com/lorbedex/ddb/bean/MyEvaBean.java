/*
 * Holds one record of eight strings: content, headimg, iscommit, orderid, starnum, time, title and
 * type. Each is passed through unchanged and is null until set.
 */
package com.lorbedex.ddb.bean;

public class MyEvaBean {
    private String content;
    private String headimg;
    /**
     * iscommit is a String, not a boolean, so its value is whatever text was set and must be
     * compared as text.
     */
    private String iscommit;
    private String orderid;
    /**
     * starnum is text as well; using it as a count needs parsing, and a null or non-numeric value
     * would fail to parse.
     */
    private String starnum;
    private String time;
    private String title;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIscommit() {
        return iscommit;
    }

    public void setIscommit(String iscommit) {
        this.iscommit = iscommit;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStarnum() {
        return starnum;
    }

    public void setStarnum(String starnum) {
        this.starnum = starnum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
