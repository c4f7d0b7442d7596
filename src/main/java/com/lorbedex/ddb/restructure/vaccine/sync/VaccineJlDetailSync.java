/*
 * Callbacks that deliver a loaded VaccineDetailBean or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineDetailBean;

public interface VaccineJlDetailSync {
    void onSuccess(VaccineDetailBean bean);

    void onFail(String s);
}
