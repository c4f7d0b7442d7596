/*
 * Fetches a page of replies under a comment, posts a new reply and posts a like for a comment,
 * each as an asynchronous xUtils POST to a comment route under HttpHelper.ddbUrlWB_New. Every
 * request carries the "sid" value read from shared preferences. Results go back through the
 * MoreCommentSync passed to the constructor. A response code of 0 hands the parsed payload to a
 * success method; any other code, an error or a cancellation ends in onFail. The single ScyDialog
 * built in the constructor is shown only by sendComment.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.MoreCommentResBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;
import com.lorbedex.ddb.restructure.main.presenter.MoreCommentPresenter;
import com.lorbedex.ddb.restructure.main.sync.MoreCommentSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MoreCommentPresenterImp implements MoreCommentPresenter {
    private Context context;
    private MoreCommentSync sync;
    /**
     * Created once in the constructor and shared by every request of this presenter, so
     * overlapping calls show and dismiss the same dialog instance.
     */
    private ScyDialog dialog;

    public MoreCommentPresenterImp(Context context, MoreCommentSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String id, int page) {
        // Page is sent as its decimal text, so page 3 goes out as the field "3"; the comment id is
        // sent unchanged.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "comment/more_comment");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("comment_id", id);
        params.addBodyParameter("page", page + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The post is asynchronous: getData returns at once, and the outcome reaches the sync only
        // through the callbacks below. This call shows no dialog and leaves onFinished empty.
        x.http().post(params, new Callback.CommonCallback<Result<MoreCommentResBean>>() {
            @Override
            public void onSuccess(Result<MoreCommentResBean> result) {
                // Only code 0 counts as success; any other code forwards the server's own message
                // instead of the payload.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both send the same fixed text, so the sync cannot tell
                // them apart; the exception itself only goes to the log.
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void sendComment(String id, String type, String typeId, String content) {
        // Shown before the request is built; onFinished dismisses it, and xUtils calls that after
        // success, error or cancellation alike.
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "comment/add_comment");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The request type is fixed to "1". The method's type argument is sent as parent_id and
        // typeId as y_id.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("comment_id", id);
        params.addBodyParameter("parent_id", type);
        params.addBodyParameter("y_id", typeId);
        params.addBodyParameter("content", content);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<NewsPlCgBean>>() {
            @Override
            public void onSuccess(Result<NewsPlCgBean> result) {
                if (result.getCode() == 0) {
                    // The parsed NewsPlCgBean goes to onSuccessSendPl rather than onSuccess, so
                    // the sync can tell a posted reply apart from a loaded page.
                    sync.onSuccessSendPl(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sendDz(String id) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "commentdz/add_dzcomment");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type", "1");
        params.addBodyParameter("comment_id", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // Uses the raw Result type because no payload is read; success reports a fixed text, not
        // server data.
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccessSendDz("成功");
                } else {
                    // Each failure path calls onFailSendDz with the same comment id first and
                    // onFail second, so the sync learns which comment's like failed before it gets
                    // the message.
                    sync.onFailSendDz(id);
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFailSendDz(id);
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFailSendDz(id);
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
