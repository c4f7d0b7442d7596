/*
 * Callback pair for a name test's first page: its bean on success, text on failure.
 */
package com.lorbedex.ddb.restructure.naming.sync;

import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;

/** Receives the first page of a name test. */
public interface FirstTestingSync {

    void onSuccess(FirstTestingBean firstTestingBean);

    void onFail(String msg);
}
