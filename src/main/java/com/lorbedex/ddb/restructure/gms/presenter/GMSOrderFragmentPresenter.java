/*
 * Declares paged loading, taking a page string and an int type, plus a pay call that takes a pay
 * type and an order id.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GMSOrderFragmentPresenter {
    void getData(String page, int type);

    void pay(String payType, String orderId);
}
