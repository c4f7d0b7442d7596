/*
 * Holds one detail record as thirteen strings, covering ids, a title, detail text, product and
 * pricing values, a video link and two flags. No field is typed beyond String, so each getter
 * returns exactly what was set, or null.
 */
package com.lorbedex.ddb.bean;

public class GMSDetail {
    private String detail;
    private String id;
    /**
     * iscollect and ispay are flags kept as text. Tests on them compare strings and must allow for
     * null.
     */
    private String iscollect;
    private String ispay;
    private String oid;
    private String person;
    private String pid;
    /**
     * Price and quantity are strings as well. Working out a line amount means parsing both first,
     * and a non-numeric value would fail at that step.
     */
    private String price;
    private String product;
    private String quantity;
    private String title;
    private String type;
    private String videourl;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
