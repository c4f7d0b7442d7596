/*
 * Callback pair that reports either a failure message or a YyblsBean result.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.YyblsBean;

public interface YyblsSync {
    void onFail(String msg);
    void onSuccess(YyblsBean bean);
}
