package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.GmsHomePageBean;

/**
 * Callback that delivers parsed GmsHomePageBean data on success, or a failure message otherwise.
 */
public interface GmsHomePageSync {
    void onSuccess(GmsHomePageBean result);

    void onFail(String info);
}
