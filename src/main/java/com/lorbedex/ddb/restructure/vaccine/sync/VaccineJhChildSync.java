/*
 * Callbacks delivering a message together with a VaccineJhChildAddBean, or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhChildAddBean;

public interface VaccineJhChildSync {
    void onSuccess(String s,VaccineJhChildAddBean bean);

    void onFail(String s1);
}
