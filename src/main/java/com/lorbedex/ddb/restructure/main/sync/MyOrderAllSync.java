/*
 * Result callback that delivers a list of MyOrderAllBean on success or a String message on
 * failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.MyOrderAllBean;

import java.util.List;

public interface MyOrderAllSync {

    void onSuccess(List<MyOrderAllBean> flag);//成功返回

    void onFail(String s);//失败返回

}
