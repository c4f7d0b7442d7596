/*
 * Declares a presenter with one data load that takes a role string.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface AllOrderPresenter {

    void getData(String role);
}
