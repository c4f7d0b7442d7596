/*
 * Callbacks delivering a list of MyYhqBean on success or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyYhqBean;

import java.util.List;

public interface MyYhqSync {
    void onSuccess(List<MyYhqBean>myYhqBeanList);

    void onFail(String message);
}
