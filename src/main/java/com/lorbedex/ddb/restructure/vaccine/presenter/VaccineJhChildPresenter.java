/*
 * Declares a single operation that saves a VaccineJhChildAddBean passed by its caller.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhChildAddBean;

public interface VaccineJhChildPresenter {
    void saveData(VaccineJhChildAddBean saveBean);
}
