/*
 * Result callback with two success forms, a BabyPhotographyNewPayBean or an AlipayBean with a
 * balance string, and one String failure callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyNewPayBean;

public interface BabyPhotographyPaySync {

    void onSuccess(BabyPhotographyNewPayBean flag);//成功返回

    void onSuccess(AlipayBean flag,String balance);//成功返回

    void onFail(String s);//失败返回

}
