/*
 * Callback pair that reports either a failure message or a YybleBean result.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.YybleBean;

public interface YybleSync {
    void onFail(String msg);
    void onSuccess(YybleBean bean);
}
