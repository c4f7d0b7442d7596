/*
 * Declares a presenter with one method that loads details for one string id.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface MyFkDetailsPresenter {

    void getData(String id);
}
