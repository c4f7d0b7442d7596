/*
 * Carries one postal address record: id, recipient name, phone, city name, street address and post
 * code, plus a selection flag. It only stores and returns values. Implementing Serializable lets a
 * whole record travel in a Bundle or Intent extra, which works because every field is a String or
 * an int.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String addr;
    private String cityname;
    private String id;
    /**
     * A plain int; nothing in this class limits its range or ties it to other records.
     */
    private int isSelection;
    private String name;
    private String phone;
    private String postCode;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsSelection() {
        return isSelection;
    }

    public void setIsSelection(int isSelection) {
        this.isSelection = isSelection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
