/*
 * Callbacks that deliver a loaded VaccineJzdDetailsBean or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdDetailsBean;

public interface VaccineJzdDetailsSync {
    void onSuccess(VaccineJzdDetailsBean bean);

    void onFail(String s);
}
