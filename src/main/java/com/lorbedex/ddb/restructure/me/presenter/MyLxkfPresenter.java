/*
 * Declares a presenter with one method whose data load takes a service string.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface MyLxkfPresenter {

    void getData(String service);
}
