/*
 * Saves a whole list of BabySaveData in one call and loads data; LrbbxmPresenterImp sends the list
 * as one JSON array.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

import com.lorbedex.ddb.restructure.prove.entity.BabySaveData;

import java.util.List;

public interface LrbbxmPresenter {
    void saveData(List<BabySaveData> list);

    void getData();
}
