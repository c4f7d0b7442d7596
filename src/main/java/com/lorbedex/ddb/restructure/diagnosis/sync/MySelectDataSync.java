/*
 * Has the same shape as MyDataSync: a MyDataBean on success, or a failure reason.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;

public interface MySelectDataSync {
    void onSuccess(MyDataBean result);

    void onFail(String reason);
}
