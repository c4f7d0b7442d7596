/*
 * Holds one receiving address: addrid, name, phone, cityarea and address. The class is
 * Serializable, so an instance can be written whole with Java serialization.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing fields changes that value, and data serialized earlier then fails to read back.
 */
public class ReceivingBean implements Serializable {
    private String address;
    /**
     * A string id. This class does not check it.
     */
    private String addrid;
    private String cityarea;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddrid() {
        return addrid;
    }

    public void setAddrid(String addrid) {
        this.addrid = addrid;
    }

    public String getCityarea() {
        return cityarea;
    }

    public void setCityarea(String cityarea) {
        this.cityarea = cityarea;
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
