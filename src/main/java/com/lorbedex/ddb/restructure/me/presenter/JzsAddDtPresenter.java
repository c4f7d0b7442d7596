/*
 * Declares a presenter with a data load that takes no arguments and a save of JzsAddDtBean.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.JzsAddDtBean;

public interface JzsAddDtPresenter {

    void getData();

    void saveData(JzsAddDtBean bean);
}
