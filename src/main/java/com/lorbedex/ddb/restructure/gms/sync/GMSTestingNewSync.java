/*
 * Callback that carries a parsed GmsTestingNewBean, a payment AlipayBean through onPaySuccess, or
 * a failure message string.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GmsTestingNewBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface GMSTestingNewSync {
    void onSuccess(GmsTestingNewBean result);

    void onPaySuccess(AlipayBean result);

    void onFail(String info);
}
