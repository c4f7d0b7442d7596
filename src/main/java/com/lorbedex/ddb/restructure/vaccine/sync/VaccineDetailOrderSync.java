/*
 * Callbacks that deliver a loaded VaccineOrderBean or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineOrderBean;

public interface VaccineDetailOrderSync {
    void onSuccess( VaccineOrderBean bean);

    void onFail(String s);
}
