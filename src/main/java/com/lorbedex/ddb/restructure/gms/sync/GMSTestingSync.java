/*
 * Three-way callback for GmsTestingBean: a data result, an AlipayBean payment result through
 * onPaySuccess, or failure text.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GmsTestingBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface GMSTestingSync {
    void onSuccess(GmsTestingBean result);

    void onPaySuccess(AlipayBean result);

    void onFail(String info);
}
