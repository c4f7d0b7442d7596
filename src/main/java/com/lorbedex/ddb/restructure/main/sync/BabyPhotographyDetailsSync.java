/*
 * Result callback that delivers one BabyPhotographyDetailsBean on success or a String message on
 * failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyDetailsBean;

public interface BabyPhotographyDetailsSync {

    void onSuccess(BabyPhotographyDetailsBean flag);//成功返回

    void onFail(String s);//失败返回

}
