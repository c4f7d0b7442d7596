/*
 * Callbacks that deliver a list of VaccKpBean items or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccKpBean;

import java.util.List;

public interface VaccineBkSync {
    void onSuccess(List<VaccKpBean> vaccKpBeanList);

    void onFail(String s);
}
