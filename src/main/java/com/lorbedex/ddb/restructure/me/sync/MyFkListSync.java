/*
 * Callbacks delivering a list of MyFkListBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyFkListBean;

import java.util.List;

public interface MyFkListSync {
    void onSuccess(List<MyFkListBean> myFkListBean);

    void onFail(String message);
}
