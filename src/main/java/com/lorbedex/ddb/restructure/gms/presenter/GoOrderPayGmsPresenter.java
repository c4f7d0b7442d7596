/*
 * Declares loading plus a pay call that takes the id first and the pay type second, the reverse of
 * the other pay calls here.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GoOrderPayGmsPresenter {
    void getData();
    void pay(String id,String payType);
}
