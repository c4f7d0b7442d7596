/*
 * Receives a string through onSuccess or onSuccessVideo, or a ReplyBean through the overloaded
 * onSuccess; failures go to onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;

public interface ReplySync {
    void onSuccess(String result);

    void onSuccessVideo(String result);

    void onSuccess(ReplyBean result);

    void onFail(String reason);
}
