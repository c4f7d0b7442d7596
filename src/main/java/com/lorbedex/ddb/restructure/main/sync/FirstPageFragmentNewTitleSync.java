/*
 * Result callback that delivers one NewsListBean on success or a String message on failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.NewsListBean;

public interface FirstPageFragmentNewTitleSync {

    void onSuccessDown(NewsListBean s);//成功返回

    void onFail(String s);//失败返回

}
