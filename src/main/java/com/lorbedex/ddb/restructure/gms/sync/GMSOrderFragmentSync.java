/*
 * Callback with three separate paths: parsed GmsOrderFragmentBean data, an AlipayBean payment
 * result through onPaySuccess, or failure text.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GmsOrderFragmentBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface GMSOrderFragmentSync {
    void onSuccess(GmsOrderFragmentBean result);
    void onPaySuccess(AlipayBean result);
    void onFail(String info);
}
