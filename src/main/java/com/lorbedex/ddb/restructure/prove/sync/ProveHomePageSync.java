/*
 * Callback pair that reports either a failure message or a ProveHomePageBean result.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.ProveHomePageBean;

public interface ProveHomePageSync {
    void onFail(String msg);
    void onSuccess(ProveHomePageBean bean);
}
