/*
 * Declares a presenter exposing only a data load that takes no arguments.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface MyYhqPresenter {

    void getData();
}
