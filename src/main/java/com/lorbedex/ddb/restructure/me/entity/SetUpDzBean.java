/*
 * Holds a contact with name, phone, address and the sheng, shi and qu strings, plus two int flags,
 * is_address and is_service; it implements Serializable, so it can travel whole through Java
 * serialization.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.io.Serializable;

public class SetUpDzBean implements Serializable {
    private String address;
    /**
     * id is a string while the flags are ints; with no declared serialVersionUID, the serial form
     * follows the field list, so changing the fields stops older serialized copies from being
     * read.
     */
    private String id;
    /**
     * is_address and is_service default to 0 when unset; the bean stores whatever int it is given
     * and enforces no range.
     */
    private int is_address;
    private int is_service;
    private String name;
    private String phone;
    private String qu;
    private String sheng;
    private String shi;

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

    public int getIs_address() {
        return is_address;
    }

    public void setIs_address(int is_address) {
        this.is_address = is_address;
    }

    public int getIs_service() {
        return is_service;
    }

    public void setIs_service(int is_service) {
        this.is_service = is_service;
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

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }
}
