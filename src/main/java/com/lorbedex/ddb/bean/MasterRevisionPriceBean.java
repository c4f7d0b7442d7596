/*
 * Holds an id, name and price as Strings plus an int selet, with plain accessors and no
 * validation.
 */
package com.lorbedex.ddb.bean;

public class MasterRevisionPriceBean {
    private String id;
    private String name;
    private String price;
    /**
     * selet is a primitive int, so an instance on which nothing has been set reads as 0.
     */
    private int selet;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSelet() {
        return selet;
    }

    public void setSelet(int selet) {
        this.selet = selet;
    }
}
