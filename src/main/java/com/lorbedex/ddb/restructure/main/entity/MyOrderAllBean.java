/*
 * Holds one row of an order list as five plain strings, read and written through getters and
 * setters; nothing is parsed, so add_time and tao_price keep whatever text was stored.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class MyOrderAllBean {
    private String add_time;
    private String id;
    private String order_id;
    private String tao_name;
    /**
     * Kept as text, not a number: a caller doing arithmetic has to parse it and handle a null or
     * malformed value.
     */
    private String tao_price;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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
