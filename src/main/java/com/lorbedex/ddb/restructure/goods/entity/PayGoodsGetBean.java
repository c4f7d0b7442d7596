/*
 * Adds one int shop_id, with getter and setter, to the fields inherited from UnifiedBean.
 */
package com.lorbedex.ddb.restructure.goods.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class PayGoodsGetBean extends UnifiedBean {
    int shop_id;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
