/*
 * Declares getData by id, getDiscount, and getReceive for an integer coupon id.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface BabyPhotographyPresenter {
    void getData(String id);
    void getDiscount();
    void getReceive(int couponId);
}
