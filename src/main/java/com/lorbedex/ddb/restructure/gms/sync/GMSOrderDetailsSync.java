/*
 * Callback that delivers a parsed GmsOrderDetailsBean on success, or a failure message string
 * otherwise.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GmsOrderDetailsBean;

public interface GMSOrderDetailsSync {
    void onSuccess(GmsOrderDetailsBean result);

    void onFail(String info);
}
