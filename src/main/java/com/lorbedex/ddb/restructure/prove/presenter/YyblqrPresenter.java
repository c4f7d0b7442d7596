/*
 * Declares only a save call taking a YyblqrSaveBean, with no load method beside it.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

import com.lorbedex.ddb.restructure.prove.entity.YyblqrSaveBean;

public interface YyblqrPresenter {
    void saveData(YyblqrSaveBean saveBean);
}
