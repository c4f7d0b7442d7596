/*
 * Callbacks delivering a MyLxkfBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyLxkfBean;

public interface MyLxkfSync {
    void onSuccess(MyLxkfBean myLxkfBean);

    void onFail(String message);
}
