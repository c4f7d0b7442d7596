/*
 * Receives an add request's outcome: a plain result string, a parsed AddBabySyncBean, or failure
 * text.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.AddBabySyncBean;

public interface AddGmsMessageSync {
    void onSuccess(String result);
    void onSuccessSync(AddBabySyncBean result);

    void onFail(String info);
}
