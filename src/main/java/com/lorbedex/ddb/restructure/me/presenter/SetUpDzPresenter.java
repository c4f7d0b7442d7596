/*
 * Declares a presenter with one method, a getData that takes no arguments.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface SetUpDzPresenter {

    void getData();
}
