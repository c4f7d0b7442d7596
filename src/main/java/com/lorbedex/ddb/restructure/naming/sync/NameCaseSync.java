/*
 * Callback pair for naming cases: NameCaseRetBean on success, a message on failure.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.NameCaseRetBean;

/** Receives the naming cases or a failure message. */
public interface NameCaseSync {

    void onSuccess(NameCaseRetBean result);

    void onFail(String msg);
}
