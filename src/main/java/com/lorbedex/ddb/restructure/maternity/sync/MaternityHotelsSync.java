/*
 * Callback that receives either a MaternityHotelsBean on success or a message string on failure.
 */
package com.lorbedex.ddb.restructure.maternity.sync;

import com.lorbedex.ddb.restructure.maternity.entity.MaternityHotelsBean;

public interface MaternityHotelsSync {
    void onSuccess(MaternityHotelsBean maternityHotelsBean);
    void onFail(String msg);
}
