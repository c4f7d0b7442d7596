/*
 * Extends UnifiedBean with the order_id to pay and an int pay_type. pay_type reads 0 until set,
 * and the class never checks its value.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PayWzJxBean extends UnifiedBean {
    private String order_id;
    private int pay_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
