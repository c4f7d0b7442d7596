/*
 * Declares a presenter with a data load that takes no arguments and a save of AddFkBean.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.AddFkBean;

public interface AddFkPresenter {
    void getData();

    void saveData(AddFkBean bean);
}
