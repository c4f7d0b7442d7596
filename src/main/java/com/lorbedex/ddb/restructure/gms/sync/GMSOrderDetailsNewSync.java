/*
 * Callback for order details with three separate paths: parsed GMSOrderDetailsNewBean data, an
 * AlipayBean for payment, or failure text.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GMSOrderDetailsNewBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;

public interface GMSOrderDetailsNewSync {
    void onSuccess(GMSOrderDetailsNewBean result);
    void onSuccessPay(AlipayBean result);

    void onFail(String info);
}
