/*
 * Declares a presenter that loads data from an HzDataBean and saves an AddHzSyncBean together with
 * a separate act string.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.AddHzSyncBean;
import com.lorbedex.ddb.restructure.me.entity.HzDataBean;

public interface AddHzPresenter {
    void getData(HzDataBean hzDataBean);

    void saveData(AddHzSyncBean bean, String act);
}
