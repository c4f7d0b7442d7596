/*
 * Overloads onSuccess to take either a plain string or a ReplyBean; failure reasons arrive at
 * onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;

public interface ReplyYySync {
    void onSuccess(String result);

    void onSuccess(ReplyBean result);

    void onFail(String reason);
}
