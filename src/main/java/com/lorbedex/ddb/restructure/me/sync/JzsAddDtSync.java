/*
 * Callbacks delivering a GxBean, a success message, or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.GxBean;

public interface JzsAddDtSync {
    void onSuccess(GxBean bean);
    void onSuccess(String message);

    void onFail(String message);
}
