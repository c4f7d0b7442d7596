/*
 * Callback that delivers a token string together with a list of RongUserBean, a plain String
 * result, or a String failure message.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.RongUserBean;

import java.util.List;

public interface MainNewSync {
    void onTokenSuccess(String s, List<RongUserBean> list);//成功返回

    void onSuccess(String result);//成功返回

    void onFail(String s);//失败返回

}
