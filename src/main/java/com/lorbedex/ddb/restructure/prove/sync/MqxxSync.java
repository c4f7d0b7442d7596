/*
 * Callback reporting a failure message, or success as an MqxxBean, a CommunityBean or a String;
 * each outcome has its own method.
 */
package com.lorbedex.ddb.restructure.prove.sync;

import com.lorbedex.ddb.restructure.prove.entity.CommunityBean;
import com.lorbedex.ddb.restructure.prove.entity.MqxxBean;

public interface MqxxSync {
    void onFail(String msg);
    void onSuccess(MqxxBean bean);
    /**
     * Has a distinct name rather than a third onSuccess overload, so callers pick it by name.
     */
    void onSuccessCommunity(CommunityBean bean);
    void onSuccess(String bean);
}
