/*
 * Callback with two onSuccess overloads, one for an AlipayBean and one for a HappySixOnePayBean,
 * plus onFail with a message; the implementer tells the results apart by parameter type.
 */
package com.lorbedex.ddb.restructure.other.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.other.entity.HappySixOnePayBean;

public interface HappySixOnePaySync {
    void onSuccess(AlipayBean alipayBean);

    void onSuccess(HappySixOnePayBean happySixOnePayBean);

    void onFail(String msg);
}
