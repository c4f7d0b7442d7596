/*
 * Carries three strings, weixin_code, vx and phone, each stored and returned as given with no
 * checks or formatting.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class CustomerServiceBean {

    /**
     * Every field starts null until its setter runs.
     */
    private String weixin_code;
    private String vx;
    private String phone;

    public String getWeixin_code() {
        return weixin_code;
    }

    public void setWeixin_code(String weixin_code) {
        this.weixin_code = weixin_code;
    }

    public String getVx() {
        return vx;
    }

    public void setVx(String vx) {
        this.vx = vx;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
