/*
 * Callbacks delivering a MyAlDetailsBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyAlDetailsBean;

public interface MyAlDetailsSync {
    void onSuccess(MyAlDetailsBean myAlDetailsBean);

    void onFail(String message);
}
