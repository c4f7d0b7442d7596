/*
 * Declares loading data and saving a YyblqrwcSaveBean, and both calls return void.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

import com.lorbedex.ddb.restructure.prove.entity.YyblqrwcSaveBean;

public interface YyblqrwcPresenter {
    void getData();

    void saveData(YyblqrwcSaveBean saveBeans);
}
