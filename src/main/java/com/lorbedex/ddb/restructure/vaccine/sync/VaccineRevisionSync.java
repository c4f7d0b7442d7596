/*
 * Receives VaccineRevisionPresenterImp results: the loaded revision bean, or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineRevisionBean;

public interface VaccineRevisionSync {
    void onSuccess(VaccineRevisionBean bean);
    void onFail(String s);
}
