/*
 * Contract for loading data by area, discount coupons, and claiming coupons.
 */
package com.lorbedex.ddb.restructure.photography.presenter;

/*
*  摄影套餐
**/
public interface PhotographySetMealPresenter {
    void getData(String areaName);
    void getDiscount();
    void getReceive(int couponId);
}
