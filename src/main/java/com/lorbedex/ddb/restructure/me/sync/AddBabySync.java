/*
 * Callbacks for the baby add flow: a list of AddBabySyncBean, a BabyInitializationBean, a plain
 * success message, a separate delete-success message, or a failure.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.AddBabySyncBean;
import com.lorbedex.ddb.restructure.me.entity.BabyInitializationBean;

import java.util.List;

public interface AddBabySync {
    void onSuccessSync(List<AddBabySyncBean> addBabySyncBean);
    void onSuccessInitialization(BabyInitializationBean addBabySyncBean);
    void onSuccess(String message);
    void onSuccessDel(String message);
    void onFail(String message);

}
