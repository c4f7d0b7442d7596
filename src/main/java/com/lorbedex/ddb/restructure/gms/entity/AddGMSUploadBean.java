/*
 * Carries eleven string values through getters and setters with no validation or defaults, so
 * every field stays null until set. Its field names match GMSUploadBean except that fuName and
 * muName are absent and ycq is added. The two are separate types, so neither can stand in for the
 * other.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class AddGMSUploadBean {
    private String babyName;
    /**
     * bing and is_bing are separate fields that this class never links, so setting one leaves the
     * other unchanged.
     */
    private String bing;
    private String date;
    private String is_bing;
    private String oneUrl;
    private String orderId;
    private String sex;
    /**
     * taday is kept as spelled, since renaming it would change the key a by-field-name mapper
     * reads and writes.
     */
    private String taday;
    private String twoUrl;
    private String week;
    private String ycq;

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBing() {
        return bing;
    }

    public void setBing(String bing) {
        this.bing = bing;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIs_bing() {
        return is_bing;
    }

    public void setIs_bing(String is_bing) {
        this.is_bing = is_bing;
    }

    public String getOneUrl() {
        return oneUrl;
    }

    public void setOneUrl(String oneUrl) {
        this.oneUrl = oneUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTaday() {
        return taday;
    }

    public void setTaday(String taday) {
        this.taday = taday;
    }

    public String getTwoUrl() {
        return twoUrl;
    }

    public void setTwoUrl(String twoUrl) {
        this.twoUrl = twoUrl;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYcq() {
        return ycq;
    }

    public void setYcq(String ycq) {
        this.ycq = ycq;
    }
}
