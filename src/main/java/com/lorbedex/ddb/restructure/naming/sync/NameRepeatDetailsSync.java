/*
 * Callback pair for same-name statistics: NameRepeatDetailsBean on success, a message text on
 * failure.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;

/** Receives same-name statistics or a failure message. */
public interface NameRepeatDetailsSync {

    void onSuccess(NameRepeatDetailsBean nameRepeatDetailsBean);

    void onFail(String e);
}
