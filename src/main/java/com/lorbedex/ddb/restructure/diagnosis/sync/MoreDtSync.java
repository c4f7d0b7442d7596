/*
 * Receives a MoreDtBean on success, or a failure reason through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtBean;

public interface MoreDtSync {
    void onSuccess(MoreDtBean result);

    void onFail(String reason);
}
