/*
 * Callbacks delivering a MyFkDetailsBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyFkDetailsBean;

public interface MyFkDetailsSync {
    void onSuccess(MyFkDetailsBean myFkDetailsBean);

    void onFail(String message);
}
