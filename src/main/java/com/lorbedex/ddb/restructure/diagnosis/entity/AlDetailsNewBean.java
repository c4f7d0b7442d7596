/*
 * Holds two values, an is_real flag and an order_id string, through plain getters and setters.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class AlDetailsNewBean {

    /**
     * Boxed Integer, so it starts null and getIs_real can return null, unlike an int field that
     * would read 0.
     */
    private Integer is_real;
    private String order_id;


    public Integer getIs_real() {
        return is_real;
    }

    public void setIs_real(Integer is_real) {
        this.is_real = is_real;
    }


    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
