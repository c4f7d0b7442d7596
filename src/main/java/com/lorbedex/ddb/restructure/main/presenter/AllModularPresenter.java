/*
 * Declares a single parameterless getData request for implementing presenters.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface AllModularPresenter {
    void getData();
}
