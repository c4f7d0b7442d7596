/*
 * Callbacks that deliver a list of VaccineJhBean items or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhBean;

import java.util.List;

public interface VaccineJhSync {
    void onSuccess(List<VaccineJhBean> vaccineJhBeanList);

    void onFail(String s);
}
