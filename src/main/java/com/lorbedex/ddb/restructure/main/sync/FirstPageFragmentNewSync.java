/*
 * Callback with three separate success paths, a FirstPageBean, a FirstPageDownNewBean and a list
 * of TitleDownBean, all sharing one String failure callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.restructure.main.entity.TitleDownBean;

import java.util.List;

public interface FirstPageFragmentNewSync {

    void onSuccess(FirstPageBean flag);//成功返回

    void onSuccessDown(FirstPageDownNewBean flag);//成功返回

    void onSuccessTitleDown(List<TitleDownBean> flag);//成功返回

    void onFail(String s);//失败返回

}
