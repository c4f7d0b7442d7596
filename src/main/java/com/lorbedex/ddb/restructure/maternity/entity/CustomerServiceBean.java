/*
 * Holds the four string values from the monthCenterUs request in CustomerServicePresenterImp,
 * which passes the object to its sync unchanged; each field has a plain getter and setter, and
 * nothing is checked or converted.
 */
package com.lorbedex.ddb.restructure.maternity.entity;

public class CustomerServiceBean {

    private String code_name;
    private String weixin_code;
    private String js;
    private String phone;

    public String getWeixin_code() {
        return weixin_code;
    }

    public void setWeixin_code(String weixin_code) {
        this.weixin_code = weixin_code;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
