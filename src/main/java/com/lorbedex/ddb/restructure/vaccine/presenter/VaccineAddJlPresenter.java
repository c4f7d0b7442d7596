/*
 * Declares loading by id and saving a VaccineAddJlSaveBean built by the caller.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddJlSaveBean;

public interface VaccineAddJlPresenter {
    void getData(int id);

    void saveData(VaccineAddJlSaveBean saveBean);
}
