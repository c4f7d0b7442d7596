/*
 * Fetches a news item's details, optionally one page of its comments, and toggles a like on the
 * item. Each is an asynchronous xUtils POST under HttpHelper.ddbUrlWB_New carrying the session
 * "sid" from shared preferences. Outcomes go to the NewsDetailsSync passed to the constructor. A
 * response code of 0 is success and everything else ends in onFail. Each request that does work
 * shows the one shared loading dialog and dismisses it in onFinished.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.NewsDetailsBean;
import com.lorbedex.ddb.restructure.main.presenter.NewsDetailsPresenter;
import com.lorbedex.ddb.restructure.main.sync.NewsDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetailsPresenterImp implements NewsDetailsPresenter {
    private Context context;
    private NewsDetailsSync sync;
    private ScyDialog dialog;

    public NewsDetailsPresenterImp(Context context, NewsDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String id) {
        // Sends only the news id and no page field.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "news/news_xq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("news_id", id);
        dialog.show();
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<NewsDetailsBean>>() {
            @Override
            public void onSuccess(Result<NewsDetailsBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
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
    public void getDataPl(String id, int page) {
        // Same route and payload type as getData plus a page field, for example page 2 is sent as
        // "2". Success lands in the same sync.onSuccess(NewsDetailsBean) method, so the sync
        // receives details and comment pages the same way.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "news/news_xq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("news_id", id);
        params.addBodyParameter("page", page + "");
        dialog.show();
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<NewsDetailsBean>>() {
            @Override
            public void onSuccess(Result<NewsDetailsBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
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

    }

    @Override
    public void sendComment(String id, String cid, String type, String content) {

    }

    /**
     * type is not sent to the server; it only chooses which fixed label is reported and is passed
     * back unchanged. For example, type 0 gives onSuccess("取消点赞", 0), and type 1 gives
     * onSuccess("点赞", 1).
     */
    @Override
    public void setDz(String id, int type) {
        // The news id goes out as the rear_id field, not news_id as in the detail requests.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "newsdz/add_dznews");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("rear_id", id);
        dialog.show();
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // Uses the raw Result type because no payload is read; only the code and message matter.
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A nonzero code skips both labels and forwards the server's message to onFail.
                if (result.getCode() == 0) {
                    if (type == 0) {
                        sync.onSuccess("取消点赞", type);
                    } else {
                        sync.onSuccess("点赞", type);
                    }
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations report the same fixed text, and the exception is only
                // logged.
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
}
