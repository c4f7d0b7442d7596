/*
 * Declares one getData call taking a state, order id, pwd and position.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface StateChangePresenter {
    void getData(int state,String orderId,String pwd,int position);
}
