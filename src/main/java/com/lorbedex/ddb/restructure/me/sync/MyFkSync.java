/*
 * Callbacks delivering a list of MyFkBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyFkBean;

import java.util.List;

public interface MyFkSync {
    void onSuccess(List<MyFkBean> myFkBean);

    void onFail(String message);
}
