/*
 * Holds the values for an order-creation request as seven fields on top of UnifiedBean. The fields
 * are read and written only through plain getters and setters, with no checks and no defaults
 * beyond Java's own.
 */
package com.lorbedex.ddb.restructure.commodity.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

/**
 * 商城生成订单
 * */

public class GoOrderPayBean extends UnifiedBean {
    String device_id;
    String address_id;//地址id
    /**
     * The three int fields read back as 0 when never set and the String fields read back as null,
     * so a caller cannot tell an unset int id from one explicitly set to 0.
     */
    int delivery_type;//配送方式
    int coupon_id;//优惠券id
    int taocan_id;//套餐id
    String pay_type;//支付类型
    String source;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getTaocan_id() {
        return taocan_id;
    }

    public void setTaocan_id(int taocan_id) {
        this.taocan_id = taocan_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
