/*
 * Holds one site's name, address, address_id and phone as Strings. JzzAdapter puts name, address
 * and phone into a row; address_id travels with them but is not shown there.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccineJzdBean {
    private String address;
    private String address_id;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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
