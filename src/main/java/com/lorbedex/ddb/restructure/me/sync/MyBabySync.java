/*
 * Callbacks delivering a list of MyBabyBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyBabyBean;

import java.util.List;

public interface MyBabySync {
    void onSuccess(List<MyBabyBean> myBabyBean);
    void onFail(String message);
}
