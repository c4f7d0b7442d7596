/*
 * Holds one address as seven strings that the constructor sets together and that setters can
 * change one at a time. There is no no-argument constructor, so every AddressBean is created with
 * all seven values in the constructor's order. Nothing is validated, so any value may be null or
 * empty.
 */
package com.lorbedex.ddb.bean;

/**
 * One delivery address of the address lists.
 */
public class AddressBean {
    private String id;
    private String name;
    private String addr;
    private String phone;
    private String citycode;
    private String cityname;
    private String postCode;

    /**
     * The order is id, name, addr, phone, citycode, cityname, postCode; all are Strings, so
     * swapped arguments still compile and silently land in the wrong fields.
     */
    public AddressBean(String id, String name, String addr, String phone, String citycode, String cityname, String postCode) {
        this.id = id;
        this.name = name;
        this.addr = addr;
        this.phone = phone;
        this.citycode = citycode;
        this.cityname = cityname;
        this.postCode = postCode;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
