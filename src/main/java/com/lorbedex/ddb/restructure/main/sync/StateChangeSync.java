/*
 * Result callback that delivers a StateChangeBean together with an int position, or a String
 * failure message.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.StateChangeBean;

public interface StateChangeSync {

    void onSuccess(StateChangeBean s, int pos);//成功返回

    void onFail(String s);//失败返回

}
