/*
 * Callback pair that reports either a failure message or a BlxzBean result.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.BlxzBean;

public interface BlxzSync {
    void onFail(String msg);
    void onSuccess(BlxzBean bean);
}
