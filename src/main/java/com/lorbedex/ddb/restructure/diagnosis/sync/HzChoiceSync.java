/*
 * Receives a list of HzChoiceBean items on success, or a failure reason through onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.HzChoiceBean;

import java.util.List;

public interface HzChoiceSync {
    void onSuccess(List<HzChoiceBean> result);

    void onFail(String reason);
}
