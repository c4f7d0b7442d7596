/*
 * Serializable mutable bean holding four int and six String values, each with a plain getter and
 * setter and no validation.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to the fields alters the computed one and breaks
 * deserialization of instances stored earlier.
 */
public class LiveChildrenBean implements Serializable {

    private String channelid;
    /**
     * schildid, coursestatus, lookcount and iswatch are primitive ints that read 0 when never set,
     * so a stored 0 cannot be told apart from a missing value.
     */
    private int schildid;
    private String coursetitle;
    private int coursestatus;
    /**
     * displaydate is stored as free text, and no date format is parsed or checked here.
     */
    private String displaydate;
    private int lookcount;
    private int iswatch;
    private String videourl;
    private String seedingwaiturl;
    /**
     * seedprice is kept as a String, so a caller doing arithmetic must parse it and handle null or
     * non-numeric text.
     */
    private String seedprice;

    public String getSeedingwaiturl() {
        return seedingwaiturl;
    }

    public void setSeedingwaiturl(String seedingwaiturl) {
        this.seedingwaiturl = seedingwaiturl;
    }

    public String getSeedprice() {
        return seedprice;
    }

    public void setSeedprice(String seedprice) {
        this.seedprice = seedprice;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public int getSchildid() {
        return schildid;
    }

    public void setSchildid(int schildid) {
        this.schildid = schildid;
    }

    public String getCoursetitle() {
        return coursetitle;
    }

    public void setCoursetitle(String coursetitle) {
        this.coursetitle = coursetitle;
    }

    public int getCoursestatus() {
        return coursestatus;
    }

    public void setCoursestatus(int coursestatus) {
        this.coursestatus = coursestatus;
    }

    public String getDisplaydate() {
        return displaydate;
    }

    public void setDisplaydate(String displaydate) {
        this.displaydate = displaydate;
    }

    public int getLookcount() {
        return lookcount;
    }

    public void setLookcount(int lookcount) {
        this.lookcount = lookcount;
    }

    public int getIswatch() {
        return iswatch;
    }

    public void setIswatch(int iswatch) {
        this.iswatch = iswatch;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
