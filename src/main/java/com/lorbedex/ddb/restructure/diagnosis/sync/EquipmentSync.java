/*
 * Keeps a plain string result separate from a LeaseOrderBean delivered through onSuccessData;
 * failures go to onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseOrderBean;

public interface EquipmentSync {
    void onSuccess(String result);

    void onSuccessData(LeaseOrderBean result);

    void onFail(String reason);
}
