/*
 * Callback for order payment: parsed GoOrderPayGmsBean data, an AlipayBean through onSuccessPay,
 * or failure text as separate paths.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GoOrderPayGmsBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface GoOrderPayGmsSync {
    void onSuccess(GoOrderPayGmsBean result);
    void onSuccessPay(AlipayBean result);

    void onFail(String info);
}
