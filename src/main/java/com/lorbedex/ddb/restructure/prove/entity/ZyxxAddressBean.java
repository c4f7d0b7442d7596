/*
 * Pairs an int id with an address String. id defaults to 0 and address to null, and the setters
 * store values unchecked.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class ZyxxAddressBean {
    private String address;
    private int id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
