/*
 * Adds one order_id string, null until set, to whatever UnifiedBean carries.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class MyWzDetailsGetBean extends UnifiedBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
