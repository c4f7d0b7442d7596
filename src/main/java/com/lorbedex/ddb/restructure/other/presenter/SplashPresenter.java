/*
 * Declares a single getData call with no parameters for implementers.
 */
package com.lorbedex.ddb.restructure.other.presenter;

public interface SplashPresenter {
    void getData();
}
