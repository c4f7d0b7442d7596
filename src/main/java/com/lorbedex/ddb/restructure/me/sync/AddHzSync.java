/*
 * Callbacks delivering a MyHzDetailBean, a success message, or a failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.MyHzDetailBean;

public interface AddHzSync {
    void onSuccess(MyHzDetailBean detail);
    void onSuccess(String message);
    void onFail(String message);
}
