/*
 * Declares a parameterless load and a save that takes an EquipmentDataBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.EquipmentDataBean;

public interface EquipmentPresenter {
    void getData();
    void saveData(EquipmentDataBean bean);
}
