/*
 * Declares loading for one order id, plus a pay call that takes a pay type and then the order id.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GMSOrderDetailsNewPresenter {
    void getData(String orderId);
    void pay(String payType, String orderId);
}
