/*
 * Receives a MyZxResultBean, a separate string through onCuiSuccess, or a failure reason through
 * onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.MyZxResultBean;

public interface MyZxResultSync {
    void onSuccess(MyZxResultBean result);

    void onCuiSuccess(String result);

    void onFail(String reason);
}
