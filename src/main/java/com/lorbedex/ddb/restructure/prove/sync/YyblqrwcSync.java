/*
 * Callback reporting a failure message, or success as either a YyblqrwcBean or a String.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.YyblqrwcBean;

public interface YyblqrwcSync {
    void onFail(String msg);
    void onSuccess(YyblqrwcBean bean);
    /**
     * Takes a String like onFail does, so only the method name tells success from failure.
     */
    void onSuccess(String bean);
}
