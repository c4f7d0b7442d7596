/*
 * Holds a name, phone and url as Strings, each null until set. The accessors read and write the
 * fields directly and apply no format check.
 */
package com.lorbedex.ddb.bean;

public class MeBean {
    private String name;
    private String phone;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
