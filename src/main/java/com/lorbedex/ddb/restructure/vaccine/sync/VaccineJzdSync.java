/*
 * Callbacks that deliver a list of VaccineJzdBean items or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdBean;

import java.util.List;

public interface VaccineJzdSync {
    void onSuccess(List<VaccineJzdBean> vaccineJzdBeanList);

    void onFail(String s);
}
