/*
 * Extends UnifiedBean with one order_id string. The field has package access, so classes in this
 * package can also write it directly without the setter.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class InputGetBean extends UnifiedBean {
    String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
