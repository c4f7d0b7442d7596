/*
 * Callback that delivers a parsed SeePresentationBean on success, or a failure message string
 * otherwise.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.SeePresentationBean;

public interface SeePresentationSync {
    void onSuccess(SeePresentationBean result);

    void onFail(String info);
}
