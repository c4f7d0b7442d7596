/*
 * Callback delivering a HappySixOneBean on success or an error message string on failure.
 */
package com.lorbedex.ddb.restructure.other.sync;

import com.lorbedex.ddb.restructure.other.entity.HappySixOneBean;

public interface HappySixOneSync {
    void onSuccess(HappySixOneBean happySixOneBean);

    void onFail(String msg);
}
