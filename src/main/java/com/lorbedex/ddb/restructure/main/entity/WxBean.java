/*
 * Holds a single openid string, null until set through setOpenid.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class WxBean {
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
