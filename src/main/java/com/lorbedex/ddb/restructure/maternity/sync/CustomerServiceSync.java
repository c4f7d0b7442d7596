/*
 * Callback that receives either a CustomerServiceBean on success or a message string on failure.
 */
package com.lorbedex.ddb.restructure.maternity.sync;

import com.lorbedex.ddb.restructure.maternity.entity.CustomerServiceBean;

public interface CustomerServiceSync {
    void onSuccess(CustomerServiceBean customerServiceBean);
    void onFail(String msg);
}
