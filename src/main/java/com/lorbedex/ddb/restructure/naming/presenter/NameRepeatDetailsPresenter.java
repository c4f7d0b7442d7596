/*
 * Contract with a single getdata call that takes a sid string.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

public interface NameRepeatDetailsPresenter {

    void getdata(String sid);
}
