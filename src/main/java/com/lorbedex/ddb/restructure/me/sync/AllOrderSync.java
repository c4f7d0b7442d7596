/*
 * Callbacks delivering an AllOrderBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.AllOrderBean;

public interface AllOrderSync {

    void onSuccess(AllOrderBean allOrderBean);

    void onFail(String message);
}
