/*
 * Callback that delivers a parsed SeeCommentBean on success, or a failure message otherwise.
 */
package com.lorbedex.ddb.restructure.gms.sync;

import com.lorbedex.ddb.restructure.gms.entity.SeeCommentBean;

public interface SeeCommentSync {
    void onSuccess(SeeCommentBean result);

    void onFail(String info);
}
