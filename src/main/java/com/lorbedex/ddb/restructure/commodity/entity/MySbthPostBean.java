/*
 * Plain value holder on top of UnifiedBean with an order id, a delivery type, name and number, and
 * an address id. Each field has an unchecked getter and setter.
 */
package com.lorbedex.ddb.restructure.commodity.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class MySbthPostBean extends UnifiedBean {
    private String order_id;
    /**
     * t_delivery_type is an int and reads back as 0 when unset, while the four String fields read
     * back as null.
     */
    private int t_delivery_type;
    private String t_delivery_name;
    private String t_delivery_no;
    private String t_address_id;

    public String getT_address_id() {
        return t_address_id;
    }

    public void setT_address_id(String t_address_id) {
        this.t_address_id = t_address_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getT_delivery_type() {
        return t_delivery_type;
    }

    public void setT_delivery_type(int t_delivery_type) {
        this.t_delivery_type = t_delivery_type;
    }

    public String getT_delivery_name() {
        return t_delivery_name;
    }

    public void setT_delivery_name(String t_delivery_name) {
        this.t_delivery_name = t_delivery_name;
    }

    public String getT_delivery_no() {
        return t_delivery_no;
    }

    public void setT_delivery_no(String t_delivery_no) {
        this.t_delivery_no = t_delivery_no;
    }
}
