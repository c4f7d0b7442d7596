/*
 * Callback set for name generation and its payments: one implementation handles the generated
 * names, both paid name lists, created orders with their type, and failures.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameBean;
import com.lorbedex.ddb.restructure.naming.entity.NameBabyBean;

/** Receives generated names, the paid name lists and created orders. */
public interface BabyNameResultSync {

    void onSuccess(BabyNameBean bean);

    void onFail(String error);

    void onSuccessOrder(AlipayBean bean, int orderType);

    void onSuccessPayMeiOne(NameBabyBean bean);

    void onSuccessPayMeiTwo(NameBabyBean bean);
}
