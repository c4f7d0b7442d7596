/*
 * Declares getData by tao id and pay with coupon, address, remark, paytype.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface BabyPhotographyPayPresenter {
    void getData(String taoId);
    void pay(String couponId,String addressId,String remark,int paytype);
}
