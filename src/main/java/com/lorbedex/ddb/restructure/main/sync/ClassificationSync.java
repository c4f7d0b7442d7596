/*
 * Result callback that delivers a list of ClassificationBean on success or a String message on
 * failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.ClassificationBean;

import java.util.List;

public interface ClassificationSync {

    void onSuccess(List<ClassificationBean> s);//成功返回

    void onFail(String s);//失败返回

}
