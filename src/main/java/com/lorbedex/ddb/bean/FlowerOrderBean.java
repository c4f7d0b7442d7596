/*
 * Holds one order summary as five strings: attr, image, name, orderid and total. Since total is
 * text, adding or comparing totals across orders needs parsing first, and an unset field reads as
 * null.
 */
package com.lorbedex.ddb.bean;

public class FlowerOrderBean {
    private String attr;
    private String image;
    private String name;
    private String orderid;
    private String total;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
