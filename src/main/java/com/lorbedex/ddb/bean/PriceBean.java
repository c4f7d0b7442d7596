/*
 * Holds three strings, xphone, xmoney and x_money_1, each returned as set. The sample values are
 * decimal text, but the fields stay Strings, so any arithmetic needs parsing by the caller, and
 * nothing here rounds or checks them.
 */
package com.lorbedex.ddb.bean;

/**
 * 立抵扣 返回打money和需要付款
 */

public class PriceBean {


    /**
     * xphone : 0.01
     * xmoney : 0.01
     * x_money_1 : 0.00
     */

    private String xphone;
    private String xmoney;
    private String x_money_1;

    public String getXphone() {
        return xphone;
    }

    public void setXphone(String xphone) {
        this.xphone = xphone;
    }

    public String getXmoney() {
        return xmoney;
    }

    public void setXmoney(String xmoney) {
        this.xmoney = xmoney;
    }

    public String getX_money_1() {
        return x_money_1;
    }

    public void setX_money_1(String x_money_1) {
        this.x_money_1 = x_money_1;
    }
}
