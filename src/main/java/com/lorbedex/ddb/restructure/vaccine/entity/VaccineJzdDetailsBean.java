/*
 * Holds name, address and phone as Strings: the same three fields that JzzAdapter shows from
 * VaccineJzdBean, but without an address_id.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccineJzdDetailsBean {
    private String address;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
