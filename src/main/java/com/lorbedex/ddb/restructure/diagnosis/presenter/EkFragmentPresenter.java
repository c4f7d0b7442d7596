/*
 * Declares a single getData request that callers invoke with no arguments.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface EkFragmentPresenter {
    void getData();
}
