/*
 * Receives a DtDetailsNewBean on success, or a failure reason string through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.DtDetailsNewBean;

public interface DtDetailsSync {
    void onSuccess(DtDetailsNewBean result);

    void onFail(String reason);
}
