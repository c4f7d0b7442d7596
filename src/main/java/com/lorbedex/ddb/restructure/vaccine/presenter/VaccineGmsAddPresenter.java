/*
 * Declares a single operation that saves a VaccineGmsAddBean built by its caller.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsAddBean;

public interface VaccineGmsAddPresenter {
    void saveData(VaccineGmsAddBean bean);
}
