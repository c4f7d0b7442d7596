/*
 * Callback pair for the same-name statistics page: NameRepeatDetailsBean on success, text on
 * failure.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;

/** Receives the same-name statistics page of a name test. */
public interface FiveTestingSync {

    void onSuccess(NameRepeatDetailsBean bean);

    void onFail(String msg);
}
