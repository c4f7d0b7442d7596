/*
 * Declares getData by id and saving a ModifySaveBean with an isTime flag.
 */
package com.lorbedex.ddb.restructure.main.presenter;

import com.lorbedex.ddb.restructure.main.entity.ModifySaveBean;

public interface ModifyPresenter {
    void getData(String id);
    void saveData(ModifySaveBean modifySaveBean,boolean isTime);
}
