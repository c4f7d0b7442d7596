/*
 * Callback pair that delivers either a parsed DoubtCoreBean result or a failure message.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.DoubtCoreBean;

public interface DoubtCoreSync {
    void onSuccess(DoubtCoreBean result);

    void onFail(String info);
}
