/*
 * Receives a MorePlBean on success, or a failure reason through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlBean;

public interface MorePlSync {
    void onSuccess(MorePlBean result);

    void onFail(String reason);
}
