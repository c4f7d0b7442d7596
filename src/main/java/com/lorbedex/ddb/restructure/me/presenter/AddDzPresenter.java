/*
 * Declares a presenter that saves an AddDzSaveBean and whose detData takes a string id.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.AddDzSaveBean;

public interface AddDzPresenter {

    void saveData(AddDzSaveBean bean);

    void detData(String id);
}
