/*
 * Holds a name, a price and a product_id, all as strings. The price is never parsed, so any text
 * or null passes through unchanged.
 */
package com.lorbedex.ddb.bean;

public class ConsultationBean {
    private String name;
    private String price;
    private String product_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
