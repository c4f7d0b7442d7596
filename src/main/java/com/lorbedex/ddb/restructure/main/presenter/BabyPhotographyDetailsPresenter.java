/*
 * Declares one getData call that takes an order id and a tao id.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface BabyPhotographyDetailsPresenter {
    void getData(String orderId,String taoId);
}
