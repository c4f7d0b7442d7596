/*
 * Callback set for the name-test product: its data, then the created order with its type, or
 * failure text.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingBean;

/** Receives the name-test product and the created order. */
public interface NameTestingSync {

    void onSuccessData(NameTestingBean bean);

    void onSuccessOrder(AlipayBean bean, int type);

    void onFail(String msg);
}
