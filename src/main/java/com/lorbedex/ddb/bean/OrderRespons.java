/*
 * Holds six Strings: noncestr, orderid, paystr, prepayid, sign and timestamp. Each is kept exactly
 * as set and is not parsed or checked.
 */
package com.lorbedex.ddb.bean;

public class OrderRespons {
    private String noncestr;
    private String orderid;
    private String paystr;
    private String prepayid;
    /**
     * sign is stored as given. Nothing here computes it or checks it against the other fields.
     */
    private String sign;
    /**
     * timestamp is text, not a number, so it is passed on unchanged and never converted to a time
     * value.
     */
    private String timestamp;

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPaystr() {
        return paystr;
    }

    public void setPaystr(String paystr) {
        this.paystr = paystr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
