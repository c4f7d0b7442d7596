/*
 * Callback that receives either a MaternityDetailsBean on success or a message string on failure.
 */
package com.lorbedex.ddb.restructure.maternity.sync;

import com.lorbedex.ddb.restructure.maternity.entity.MaternityDetailsBean;

public interface MaternityDetailsSync {
    void onSuccess(MaternityDetailsBean maternityDetailsBean);
    void onFail(String msg);
}
