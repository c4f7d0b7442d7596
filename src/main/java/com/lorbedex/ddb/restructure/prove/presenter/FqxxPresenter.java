/*
 * Pairs saving an FqxxSaveBean with loading data; FqxxPresenterImp implements both as network
 * calls.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

import com.lorbedex.ddb.restructure.prove.entity.FqxxSaveBean;

public interface FqxxPresenter {
    void saveData(FqxxSaveBean uploadBean);
    void getData();
}
