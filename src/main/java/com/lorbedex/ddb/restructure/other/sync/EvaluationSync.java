/*
 * Callback with three success forms, two carrying a message string and one an EvaluationBean, plus
 * a failure message.
 */
package com.lorbedex.ddb.restructure.other.sync;

import com.lorbedex.ddb.restructure.other.entity.EvaluationBean;

public interface EvaluationSync {
    void onSuccess(String msg);

    void onSuccessLast(String msg);

    void onSuccess(EvaluationBean evaluationBean);

    void onFail(String msg);
}
