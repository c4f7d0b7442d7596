/*
 * Declares a load by string id, plus save and edit calls that share the HzEditChoiceSaveBean input
 * type.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.HzEditChoiceSaveBean;

public interface HzEditChoicePresenter {
    void getData(String id);
    void saveData(HzEditChoiceSaveBean bean);
    void editData(HzEditChoiceSaveBean bean);
}
