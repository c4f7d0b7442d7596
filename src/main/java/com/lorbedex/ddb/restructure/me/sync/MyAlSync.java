/*
 * Callbacks delivering a list of MyAlBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyAlBean;

import java.util.List;

public interface MyAlSync {
    void onSuccess(List<MyAlBean> myAi);

    void onFail(String message);
}
