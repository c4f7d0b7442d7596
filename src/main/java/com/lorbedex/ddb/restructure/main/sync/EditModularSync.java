/*
 * Result callback that delivers a list of AllModularBean on success or a String message on
 * failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.AllModularBean;

import java.util.List;

public interface EditModularSync {

    void onSuccess(List<AllModularBean> flag);//成功返回

    void onFail(String s);//失败返回

}
