/*
 * Callback set for the same-name product: its price data, then the created order with its type, or
 * failure text.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatBean;

/** Receives the same-name product price and the created order. */
public interface NameRepeatSync {

    void onSuccessData(NameRepeatBean result);

    void onSuccessOrder(AlipayBean result, int type);

    void onFail(String msg);
}
