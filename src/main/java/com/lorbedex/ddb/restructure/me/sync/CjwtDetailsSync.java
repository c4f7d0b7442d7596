/*
 * Callbacks delivering a CjwtDetailsBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.CjwtDetailsBean;

public interface CjwtDetailsSync {

    void onSuccess(CjwtDetailsBean cjwtDetailsBean);

    void onFail(String message);
}
