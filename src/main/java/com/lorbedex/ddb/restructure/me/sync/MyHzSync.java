/*
 * Callbacks delivering a MyHzBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyHzBean;

public interface MyHzSync {
    void onSuccess(MyHzBean myHzBean);

    void onFail(String message);
}
