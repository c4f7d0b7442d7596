/*
 * Declares saving an MqxxSaveBean, loading data, and a separate load keyed by a city string.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

import com.lorbedex.ddb.restructure.prove.entity.MqxxSaveBean;

public interface MqxxPresenter {
    void saveData(MqxxSaveBean mqxxSaveBean);

    void getData();

    void getDataCommunity(String city);
}
