/*
 * Callbacks delivering a list of SetUpDzBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;

import java.util.List;

public interface SetUpDzSync {
    void onSuccess(List<SetUpDzBean>setUpDzBean);
    void onFail(String message);
}
