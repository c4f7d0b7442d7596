/*
 * Callback reporting a failure message, or success as either an HdbbxxBean or a String.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.HdbbxxBean;

public interface HdbbxxSync {
    void onFail(String msg);
    void onSuccess(HdbbxxBean bean);
    /**
     * Takes a String like onFail does, so only the method name tells success from failure.
     */
    void onSuccess(String bean);
}
