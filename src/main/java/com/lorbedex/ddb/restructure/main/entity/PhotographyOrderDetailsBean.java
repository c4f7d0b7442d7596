/*
 * Holds the details of one order as thirteen strings: its ids, type, add and pay times, a payment
 * serial, and the tao_ fields (id, name, img, introduction, price, del_price). Being Serializable
 * it can be passed whole as an Intent extra; every value stays text, so times and prices are shown
 * as stored and must be parsed before any sum or comparison.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;

public class PhotographyOrderDetailsBean implements Serializable {
    private String add_time;
    private String alipay_wx_sn;
    private String id;
    private String order_id;
    /**
     * A string, not an int, so comparisons against an order type use equals rather than ==.
     */
    private String order_type;
    /**
     * Null when there is no pay_time entry; string concatenation would then print "null", so a
     * screen showing it checks first.
     */
    private String pay_time;
    private String pin_type;
    private String tao_del_price;
    private String tao_id;
    private String tao_img;
    private String tao_introduction;
    private String tao_name;
    /**
     * Price text as stored, beside tao_del_price; a null or non-numeric value makes
     * Double.parseDouble throw, so parsing needs a guard.
     */
    private String tao_price;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAlipay_wx_sn() {
        return alipay_wx_sn;
    }

    public void setAlipay_wx_sn(String alipay_wx_sn) {
        this.alipay_wx_sn = alipay_wx_sn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPin_type() {
        return pin_type;
    }

    public void setPin_type(String pin_type) {
        this.pin_type = pin_type;
    }

    public String getTao_del_price() {
        return tao_del_price;
    }

    public void setTao_del_price(String tao_del_price) {
        this.tao_del_price = tao_del_price;
    }

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTao_img() {
        return tao_img;
    }

    public void setTao_img(String tao_img) {
        this.tao_img = tao_img;
    }

    public String getTao_introduction() {
        return tao_introduction;
    }

    public void setTao_introduction(String tao_introduction) {
        this.tao_introduction = tao_introduction;
    }

    public String getTao_name() {
        return tao_name;
    }

    public void setTao_name(String tao_name) {
        this.tao_name = tao_name;
    }

    public String getTao_price() {
        return tao_price;
    }

    public void setTao_price(String tao_price) {
        this.tao_price = tao_price;
    }
}
