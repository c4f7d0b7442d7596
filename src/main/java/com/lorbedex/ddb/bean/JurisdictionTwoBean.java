/*
 * Mutable holder for one int and six String values, each with a plain getter and setter. It shares
 * serid, serimg, sername, sertest and serurl with JurisdictionBean but has num and sermoney where
 * that class has seryou and sertype, and neither class converts to the other.
 */
package com.lorbedex.ddb.bean;

public class JurisdictionTwoBean {

    /**
     * As a primitive int, num reads 0 when it was never set, not null.
     */
    private int num;
    private String serid;
    private String serimg;
    private String sername;
    private String sertest;
    /**
     * sermoney is kept as text, so any arithmetic on it needs parsing first.
     */
    private String sermoney;
    private String serurl;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public String getSerimg() {
        return serimg;
    }

    public void setSerimg(String serimg) {
        this.serimg = serimg;
    }

    public String getSername() {
        return sername;
    }

    public void setSername(String sername) {
        this.sername = sername;
    }

    public String getSertest() {
        return sertest;
    }

    public void setSertest(String sertest) {
        this.sertest = sertest;
    }

    public String getSermoney() {
        return sermoney;
    }

    public void setSermoney(String sermoney) {
        this.sermoney = sermoney;
    }

    public String getSerurl() {
        return serurl;
    }

    public void setSerurl(String serurl) {
        this.serurl = serurl;
    }
}
