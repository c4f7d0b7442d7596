/*
 * Receives a loaded MyDetailsNewBean through onSuccess, or a failure reason through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.MyDetailsNewBean;

public interface AlDetailsNewSync {
    void onSuccess(MyDetailsNewBean result);

    void onFail(String reason);
}
