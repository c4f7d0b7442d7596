/*
 * Holds an id and a price, both as text, with the same layout as NameRepeatBean but as a separate
 * type.
 */
package com.lorbedex.ddb.restructure.naming.entity;

public class NameTestingBean {
    private String id;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
