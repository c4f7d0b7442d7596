/*
 * Holds two int status fields and an order_id string behind plain accessors. The ints read 0 and
 * order_id reads null until set.
 */
package com.lorbedex.ddb.bean;

public class CheckBean {

    /**
     * No range is enforced on either status, so any int is stored.
     */
    private int paystatus;
    private String order_id;
    private int infostaus;

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getInfostaus() {
        return infostaus;
    }

    public void setInfostaus(int infostaus) {
        this.infostaus = infostaus;
    }
}
