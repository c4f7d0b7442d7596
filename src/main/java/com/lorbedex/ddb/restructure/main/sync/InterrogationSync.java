/*
 * Result callback that delivers one InterrogationFragmentBean on success or a String message on
 * failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;

public interface InterrogationSync {

    void onSuccess(InterrogationFragmentBean flag);//成功返回

    void onFail(String s);//失败返回

}
