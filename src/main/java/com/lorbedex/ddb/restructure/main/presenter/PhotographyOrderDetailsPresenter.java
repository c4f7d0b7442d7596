/*
 * Declares one getData call that takes an order id string.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface PhotographyOrderDetailsPresenter {
    void getData(String orderId);
}
