/*
 * A mutable holder for four String values: phone, wx_name, wx_hao and wx_code. Each is read and
 * written only through its own getter and setter, and each stays null until set, so callers that
 * display them must allow for missing values.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyLxkfBean {
    private String phone;
    private String wx_name;
    private String wx_hao;
    private String wx_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_hao() {
        return wx_hao;
    }

    public void setWx_hao(String wx_hao) {
        this.wx_hao = wx_hao;
    }

    public String getWx_code() {
        return wx_code;
    }

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }
}
