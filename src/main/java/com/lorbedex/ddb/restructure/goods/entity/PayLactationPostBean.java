/*
 * Carries six values on top of UnifiedBean (shop id, address id, delivery type, quantity, pay type
 * and source), each read and written through a plain getter and setter.
 */
package com.lorbedex.ddb.restructure.goods.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PayLactationPostBean extends UnifiedBean {
    /**
     * These fields are boxed Integers, so an unset value stays null and can be told apart from
     * zero, unlike the int shop_id in PayGoodsGetBean.
     */
    private Integer shop_id;
    /**
     * address_id is a String, matching the String id that AddAddressActivity reads from
     * AddressBean.
     */
    private String address_id;
    private Integer delivery_type;
    private Integer num;
    private Integer pay_type;
    private Integer source;

    public Integer getShop_id() {
        return shop_id;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public Integer getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(Integer delivery_type) {
        this.delivery_type = delivery_type;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }
}
