/*
 * Contract for fetching detail data by area and two ids, and claiming coupons.
 */
package com.lorbedex.ddb.restructure.photography.presenter;

/*
*  摄影套餐详情
**/
public interface PhotographySetMealDetailsPresenter {
    void getData(String areaName,String sytypeId,String syId);

    void getReceive(int couponId);
}
