/*
 * Receives a list of TwBean items on success, or a failure reason.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;

import java.util.List;

public interface TwFragmentSync {
    void onSuccess(List<TwBean> result);
    void onFail(String reason);
}
