/*
 * Callbacks delivering a VaccineGmsBean list, a failure message, or the list position whose delete
 * succeeded.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsBean;

import java.util.List;

public interface VaccineGmsSync {
    void onSuccess(List<VaccineGmsBean> vaccineGmsBeanList);

    void onFail(String s);

    void onDelSuccess(int pos);
}
