/*
 * Callbacks delivering a VaccineJlBean, a failure message, or two positions after a delete.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJlBean;

public interface VaccineJlSync {
    void onSuccess(VaccineJlBean bean);

    void onFail(String s);

    void onDelSuccess(int Pos,int pos);
}
