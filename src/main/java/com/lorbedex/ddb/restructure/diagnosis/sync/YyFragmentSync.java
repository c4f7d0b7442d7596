/*
 * Receives what YyFragmentPresenterImp.getData produces: the TwBean list when the server returns
 * code 0, otherwise a failure reason.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;

import java.util.List;

public interface YyFragmentSync {
    void onSuccess(List<TwBean> result);
    void onFail(String reason);
}
