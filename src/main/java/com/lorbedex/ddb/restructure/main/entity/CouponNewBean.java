/*
 * Same three fields as CouponBean: int id, image string and int type. It is a separate type, so an
 * instance of one cannot stand in for the other.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class CouponNewBean {
    private int coupon_id;
    private String coupon_img;
    private int type;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_img() {
        return coupon_img;
    }

    public void setCoupon_img(String coupon_img) {
        this.coupon_img = coupon_img;
    }

    /**
     * A plain int with no range enforced here.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
