/*
 * Extends UnifiedBean with one int order_status. Unset, it reads 0, so 0 cannot be told apart from
 * never set.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class OrderGetBean extends UnifiedBean {

    private int order_status;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }
}
