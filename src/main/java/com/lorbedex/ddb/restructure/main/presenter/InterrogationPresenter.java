/*
 * Declares one parameterless getData call for implementing presenters to provide.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface InterrogationPresenter {
    void getData();
}
