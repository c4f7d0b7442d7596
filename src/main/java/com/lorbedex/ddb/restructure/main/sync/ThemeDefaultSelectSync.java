/*
 * Result callback with two success overloads, a list of ThemeDefaultBean or a String, and one
 * String failure callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.ThemeDefaultBean;

import java.util.List;

public interface ThemeDefaultSelectSync {

    void onSuccess(List<ThemeDefaultBean> result);//成功返回

    void onFail(String s);//失败返回

    void onSuccess(String result);//成功返回


}
