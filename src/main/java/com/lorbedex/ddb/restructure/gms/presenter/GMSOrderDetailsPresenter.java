/*
 * Declares one call that loads order details for an id string.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GMSOrderDetailsPresenter {
    void getData(String id);
}
