/*
 * Declares getData, which YmFragment calls once each time its view is created.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface YmFragmentPresenter {
    void getData();
}
