/*
 * Declares calls to fetch sync data, save an AddBabySyncBean, and load or delete by baby_id.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.AddBabySyncBean;

public interface AddBabyPresenter {

    void getSyncData();

    void saveData(AddBabySyncBean bean);

    void getData(String baby_id);

    void del(String baby_id);
}
