/*
 * Result callback that delivers a list of NoticeBean on success or a String message on failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.NoticeBean;

import java.util.List;

public interface NoticeSync {

    void onSuccess(List<NoticeBean> flag);//成功返回

    void onFail(String s);//失败返回

}
