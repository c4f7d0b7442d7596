/*
 * Declares a single getData call that callers invoke without arguments.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface TwFragmentPresenter {
    void getData();
}
