package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.MoreCommentResBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;

/**
 * Loading, posting and liking comments each report success separately but share one onFail. A
 * failed like first reports the id of the comment it was for through onFailSendDz.
 */
public interface MoreCommentSync {

    void onSuccess(MoreCommentResBean s);//成功返回

    void onSuccessSendPl(NewsPlCgBean s);//发表评论成功返回

    void onFail(String s);//失败返回

    void onSuccessSendDz(String flag);//点赞成功返回

    void onFailSendDz(String id);//点赞失败返回
}
