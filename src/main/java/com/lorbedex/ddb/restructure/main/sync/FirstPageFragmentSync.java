/*
 * Callback with two success paths, a FirstPageBean and a FirstPageDownBean, sharing one String
 * failure callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownBean;

public interface FirstPageFragmentSync {

    void onSuccess(FirstPageBean flag);//成功返回

    void onSuccessDown(FirstPageDownBean flag);//成功返回

    void onFail(String s);//失败返回

}
