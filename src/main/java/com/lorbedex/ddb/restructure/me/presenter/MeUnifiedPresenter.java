/*
 * Declares a presenter with one method, a data load that takes no arguments.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface MeUnifiedPresenter {

    void getData();
}
