/*
 * Callbacks delivering a MyJzsListBean, a delete-success message, or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyJzsListBean;

public interface JzsAddSync {
    void onSuccess(MyJzsListBean bean);
    void onDelSuccess(String message);
    void onFail(String message);
}
