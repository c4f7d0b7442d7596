/*
 * Callbacks for the Al add flow: a list of AddAlSyncBean, an AlInitializationBean, a plain success
 * message, a separate delete-success message, or a failure.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.AddAlSyncBean;
import com.lorbedex.ddb.restructure.me.entity.AlInitializationBean;

import java.util.List;

public interface AddAlSync {
    void onSuccessSync(List<AddAlSyncBean> addAlSyncBean);
    void onSuccessInitialization(AlInitializationBean addAlSyncBean);
    void onSuccess(String message);
    void onSuccessDel(String message);
    void onFail(String message);
}
