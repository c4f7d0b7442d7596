/*
 * Declares calls to fetch sync data, save a bean, and delete or load one record by patient id.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.AddAlSyncBean;

public interface AddAlPresenter {

    void getSyncData();

    void saveData(AddAlSyncBean bean);

    void del(String patientId);

    void getData(String patientId);
}
