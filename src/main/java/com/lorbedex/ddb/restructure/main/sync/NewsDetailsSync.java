/*
 * Callback set covering a detail load (NewsDetailsBean), a NewsPlBean list, a posted NewsPlCgBean
 * and a like action with its own success and failure signals, all sharing one String failure
 * callback.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.NewsDetailsBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;

import java.util.List;

public interface NewsDetailsSync {

    void onSuccess(NewsDetailsBean s);//成功返回

    void onSuccessPl(List<NewsPlBean> flag);//评论成功返回

    void onSuccessSendPl(NewsPlCgBean s);//发表评论成功返回

    void onFail(String s);//失败返回

    void onSuccessSendDz(String flag);//点赞成功返回

    void onFailSendDz(String id);//点赞失败返回

    /**
     * This overload returns a String together with an int position, so the implementer can tie the
     * result to one entry.
     */
    void onSuccess(String s,int pos);//成功返回
}
