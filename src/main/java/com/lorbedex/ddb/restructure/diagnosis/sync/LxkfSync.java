/*
 * Receives a CustomerServiceBean on success, or a failure reason string through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.CustomerServiceBean;

public interface LxkfSync {
    void onSuccess(CustomerServiceBean result);

    void onFail(String reason);
}
