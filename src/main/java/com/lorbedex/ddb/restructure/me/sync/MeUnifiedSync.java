/*
 * Callbacks delivering a MeUnifiedBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MeUnifiedBean;

public interface MeUnifiedSync {
    void onSuccess(MeUnifiedBean meUnifiedBean);
    void onFail(String message);
}
