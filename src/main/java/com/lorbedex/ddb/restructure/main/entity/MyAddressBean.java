/*
 * Holds one address entry as four strings (address, id, name, phone), each null until set; being
 * Serializable, a whole entry can travel as an Intent extra or Bundle value.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;

public class MyAddressBean implements Serializable {
    private String address;
    private String id;
    private String name;
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
