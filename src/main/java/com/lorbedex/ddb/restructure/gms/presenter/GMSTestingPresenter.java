/*
 * Declares loading with no arguments, plus a pay call that takes a pay type and then an id.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GMSTestingPresenter {
    void getData();

    void pay(String payType,String id);
}
