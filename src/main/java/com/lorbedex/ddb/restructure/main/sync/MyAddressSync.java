/*
 * Result callback that delivers a list of MyAddressBean on success or a String message on failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.MyAddressBean;

import java.util.List;

public interface MyAddressSync {

    void onSuccess(List<MyAddressBean> flag);//成功返回

    void onFail(String s);//失败返回

}
