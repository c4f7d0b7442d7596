/*
 * Declares three parameterless calls: getData, getDataDown and getTitleDown.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface FirstPageFragmentPresenter {
    void getData();
    void getDataDown();
    void getTitleDown();

}
