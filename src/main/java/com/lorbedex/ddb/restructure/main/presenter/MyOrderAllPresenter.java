/*
 * Declares one parameterless getData call for the implementing presenter.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface MyOrderAllPresenter {
    void getData();
}
