/*
 * Callback that delivers a FirstUpBean and, separately, a list of NewsHomePageBean, with one
 * shared String failure callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.FirstUpBean;
import com.lorbedex.ddb.restructure.main.entity.NewsHomePageBean;

import java.util.List;

public interface HomePageSync {

    void onSuccess(FirstUpBean flag);//成功返回

    void onSuccessDown(List<NewsHomePageBean> list);//成功返回

    void onFail(String s);//失败返回

}
