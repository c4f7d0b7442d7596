/*
 * Result callback with two success overloads, a ModifyBean or a String, and one String failure
 * callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.ModifyBean;

public interface ModifySync {

    void onSuccess(ModifyBean s);//成功返回

    void onFail(String s);//失败返回

    void onSuccess(String s);//成功返回


}
