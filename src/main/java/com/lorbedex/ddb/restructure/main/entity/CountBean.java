/*
 * Holds three int counters, each 0 until set, so a missing value reads the same as a zero count or
 * the not-signed state.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class CountBean {

    private int sign;         //是否签到  0表示未签到  非0（整数）表示已经签到
    private int order_id;     //未支付订单数
    private int unread;       //未读消息数

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
