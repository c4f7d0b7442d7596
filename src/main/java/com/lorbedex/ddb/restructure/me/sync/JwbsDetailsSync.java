/*
 * Callbacks delivering a MyJwbListBean, a delete-success message, or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyJwbListBean;

public interface JwbsDetailsSync {
    void onSuccess(MyJwbListBean bean);
    void onDelSuccess(String message);

    void onFail(String message);
}
