/*
 * Declares a single getData call with no parameters for its implementer.
 */
package com.lorbedex.ddb.restructure.other.presenter;

public interface HappySixOnePresenter {
    void getData();
}
