/*
 * Holds a single double, quota, read and written unchanged; it is 0.0 until setQuota runs.
 */
package com.lorbedex.ddb.bean;

/**
 * 判断是否可以优惠
 */

public class PayCodeBean {


    /**
     * quota : 223
     */

    private double quota;

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }
}
