/*
 * Carries one order_id string through a get/set pair, and the getter returns null until it is set.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class MyZxGetBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
