/*
 * Callback pair for a name test's fourth page: its bean on success, text on failure.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;

/** Receives the fourth page of a name test. */
public interface FourthTestingSync {

    void onSuccess(FourthTestingBean bean);

    void onFail(String msg);
}
