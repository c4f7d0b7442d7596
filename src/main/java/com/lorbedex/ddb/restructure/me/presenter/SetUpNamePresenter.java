/*
 * Declares a presenter that saves a nick name and a name, passed as two strings.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface SetUpNamePresenter {

    void saveData(String nick_name, String name);
}
