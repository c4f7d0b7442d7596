/*
 * Result callback that delivers one PhotographyOrderDetailsBean on success or a String message on
 * failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.PhotographyOrderDetailsBean;

public interface PhotographyOrderDetailsSync {

    void onSuccess(PhotographyOrderDetailsBean flag);//成功返回

    void onFail(String s);//失败返回

}
