/*
 * Declares a presenter with one method that loads data for a given string id.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface CjwtDetailsPresenter {

    void getData(String id);
}
