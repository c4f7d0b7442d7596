/*
 * Holds one record: int id and weeks; string fields sid, checkdate, hisid and imgserver; a list of
 * InspectBean entries; and a list of image strings. Each accessor stores or returns its value
 * unchanged. The setters keep the list references they are given, so a caller that later changes a
 * list passed to setCheckitems or setImgs changes what this object returns.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * 产检历史
 */

public class PrenataBean {

    /**
     * id : 1
     * weeks : 7
     * checkdate : 2016-05-31
     * checkitems : [{'itemid':'1','itemname':'血压','value':'90/140'}]
     */

    private int id;//整个页面的位子
    private String sid;
    private int weeks;
    private String checkdate;
    private String hisid;
    /**
     * Null until setCheckitems runs, so callers must check before iterating.
     */
    private List<InspectBean> checkitems;
    private List<String> imgs;
    /**
     * Kept separate from the entries in imgs; nothing here joins the two.
     */
    private String imgserver;

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getHisid() {
        return hisid;
    }

    public void setHisid(String hisid) {
        this.hisid = hisid;
    }

    public List<InspectBean> getCheckitems() {
        return checkitems;
    }

    public void setCheckitems(List<InspectBean> checkitems) {
        this.checkitems = checkitems;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getId() {
        return id;
    }

    public String getImgserver() {
        return imgserver;
    }

    public void setImgserver(String imgserver) {
        this.imgserver = imgserver;
    }

}
