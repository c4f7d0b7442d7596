/*
 * Receives a MyDataBean on success, or a failure reason through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;

public interface MyDataSync {
    void onSuccess(MyDataBean result);

    void onFail(String reason);
}
