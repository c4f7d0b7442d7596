/*
 * Drives a news-details screen by sending form POSTs through xUtils to endpoints under
 * HttpHelper.ddbUrlWB_New and handing each parsed Result to the NewsDetailsSync given at
 * construction. Each request reads the session id stored under the key "sid" in shared
 * preferences, falling back to an empty string. A response with code 0 goes to one of the sync's
 * success callbacks. Any other code, a transport error or a cancellation goes to onFail. One
 * loading dialog is shared by every call and is closed in onFinished.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.NewsDetailsBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;
import com.lorbedex.ddb.restructure.main.presenter.NewsDetailsPresenter;
import com.lorbedex.ddb.restructure.main.sync.NewsDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetailsPresenterNewImp implements NewsDetailsPresenter {
    private NewsDetailsSync sync;
    private ScyDialog dialog;
    private Context context;

    public NewsDetailsPresenterNewImp(Context context, NewsDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        // Created once here and reused by every request below.
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String id) {
        dialog.show();
        // The news id goes in the form body, not the URL. x.http().post returns at once, and the
        // outcome arrives later in the callback.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"news/news_xq1");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("news_id",id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<NewsDetailsBean>>() {
            @Override
            public void onSuccess(Result<NewsDetailsBean> result) {
                // Code 0 is the only success value. Whatever the result field holds, including
                // null, is passed to the view as it is.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors and cancellations report the same fixed "失败" text to the view;
                // the throwable itself only goes to the log.
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getDataPl(String id, int page) {
        // Only the first page shows the dialog. Later pages load without it, though onFinished
        // still calls dismiss for every page.
        if (page == 1) {
            dialog.show();
        }
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"comment/s_comment");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("news_id",id);
        // The page number is sent as a decimal string; for example, page 3 becomes "3".
        params.addBodyParameter("page", page + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<List<NewsPlBean>>>() {
            @Override
            public void onSuccess(Result<List<NewsPlBean>> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessPl(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setDz(String id, int index) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"newsdz/add_dznews");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The news id travels as rear_id. The index is not sent, so the same request is used both
        // when index is 0 and when it is not.
        params.addBodyParameter("rear_id", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // The index only chooses which text is reported: 0 yields "取消点赞" and any other
                    // value yields "点赞". The index is handed back to the view along with the text.
                    if (index == 0) {
                        sync.onSuccess("取消点赞", index);
                    } else {
                        sync.onSuccess("点赞", index);
                    }
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sendComment(String id, String yId, String text, String content) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"comment/add_comment");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The type field is fixed to "1" here and in sendDz.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("comment_id", id);
        // The arguments map to fields by position: id to comment_id, yId to parent_id and text to
        // y_id.
        params.addBodyParameter("parent_id", yId);
        params.addBodyParameter("y_id", text);
        params.addBodyParameter("content", content);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<NewsPlCgBean>>() {
            @Override
            public void onSuccess(Result<NewsPlCgBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessSendPl(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sendDz(String id) {
        // This request never shows the dialog, yet its onFinished still calls dismiss.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"commentdz/add_dzcomment");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type", "1");
        params.addBodyParameter("comment_id", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccessSendDz("成功");
                } else {
                    // On every failure path the view first gets the comment id through
                    // onFailSendDz and then the message through onFail, so it knows which comment
                    // the failure belongs to.
                    sync.onFailSendDz(id);
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFailSendDz(id);
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFailSendDz(id);
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
