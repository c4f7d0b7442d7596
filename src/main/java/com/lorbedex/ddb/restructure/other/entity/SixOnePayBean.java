/*
 * Data holder with plain getters and setters for address, id, name, phone, payType, a count num
 * and total. num is an int but total a String, so any sum with total needs parsing first; unset
 * strings read null and num reads 0.
 */
package com.lorbedex.ddb.restructure.other.entity;

public class SixOnePayBean {
    private String address;
    private String id;
    private String name;
    private int num;
    private String payType;
    private String phone;
    private String total;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
