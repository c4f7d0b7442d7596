/*
 * Holds six strings (discount, price, yprice, str, id and name) with plain accessors. price,
 * yprice and discount are separate text fields with no link between them: the bean never computes
 * one from the others, so setting price leaves discount as it was.
 */
package com.lorbedex.ddb.bean;

public class TextPayBean {
    private String discount;
    private String price;
    private String str;
    private String yprice;
    private String id;
    private String name;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
