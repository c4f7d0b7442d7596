/*
 * Loads the baby-naming homepage data, posts comments, and looks up counts by date or by name,
 * reporting results through NamingHomepageNewSync. getData first replays the last successful
 * response cached in SharedPreferences, then requests fresh data with xUtils and overwrites the
 * cache on success, so onSuccess can fire twice for one call. Every request sends the session id
 * from SharedPreferences. Errors and cancellations report the fixed message "失败" through onFail
 * and only log the detail. The two dialogs are built once and shared: dialog serves loading and
 * count lookups, commentDialog serves comments, and each is dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;
import com.lorbedex.ddb.restructure.naming.presenter.NamingHomepageNewPresenter;
import com.lorbedex.ddb.restructure.naming.sync.NamingHomepageNewSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NamingHomepageNewPresenterImp implements NamingHomepageNewPresenter {

    private Context context;
    private NamingHomepageNewSync sync;
    private ScyDialog dialog;
    private ScyDialog commentDialog;
    /**
     * Only getData reads this. When it is 0, the loading dialog is not shown, but onFinished still
     * calls dismiss.
     */
    private int num;

    public NamingHomepageNewPresenterImp(Context context, NamingHomepageNewSync sync,int num) {
        this.context = context;
        this.sync = sync;
        this.num = num;
        // Both dialogs are created once and reused, so overlapping requests show and dismiss the
        // same instance.
        dialog = new ScyDialog(context, "加载中...");
        commentDialog = new ScyDialog(context, "评论中...");
    }

    @Override
    public void getData() {
        // Example: with num 0, the cached data and the network result appear without a loading
        // dialog.
        if (num !=0){
            dialog.show();
        }
        // If the cached string fails to parse, the exception is swallowed and the network request
        // below still runs.
        try {
            // show cached data first, then refresh from the network
            if (!SharedPreferenceHelper.getString(context, "http://nbd.ddb.pub/babyIndex", "").equals("")) {
                // The cache holds a whole Result as JSON, in the form written in onSuccess below.
                // A cached non-zero code is reported through onFail.
                Result<NamingHomePageNewBean> result = new Gson().fromJson(SharedPreferenceHelper.getString(context, "http://nbd.ddb.pub/babyIndex", ""), new TypeToken<Result<NamingHomePageNewBean>>() {
                }.getType());
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }
        } catch (Exception e) {
        }
        // The sid is added as a body parameter even though this is a GET request.
        String url = HttpHelper.ddbUrlCB + "babyIndex2";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), Log.INFO);
        x.http().get(params, new Callback.CommonCallback<Result<NamingHomePageNewBean>>() {
            @Override
            public void onSuccess(Result<NamingHomePageNewBean> result) {
                if (result.getCode() == 0) {
                    Gson gson = new Gson();
                    // Only responses with code 0 are cached. They are re-serialized with Gson
                    // under the same key getData reads, and that key is replaced on each success.
                    SharedPreferenceHelper.saveString(context, "http://nbd.ddb.pub/babyIndex", gson.toJson(result));
                    sync.onSuccess(result.getResult());

                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The caller always sees the same fixed text; the exception message goes only to
                // the log.
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), Log.INFO);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), Log.INFO);
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the dialog closes whatever the
                // outcome.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sendComment(String content) {
        commentDialog.show();
        String url = HttpHelper.ddbUrlCB + "add_babyComment";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("content", content);
        Miscs.log("Http Get completeUrl:", params.toString(), Log.INFO);
        // Uses a raw Result. onSuccess forwards the server message without checking the code.
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                sync.onSuccess(result.getMessage());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), Log.INFO);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), Log.INFO);
            }

            @Override
            public void onFinished() {
                // Closes the comment dialog only; the shared loading dialog is left as it is.
                commentDialog.dismiss();
            }
        });
    }

    @Override
    public void getBabyNumDate(String time) {
        // Shares the loading dialog with getData and getBabyNumName.
        dialog.show();
        String url = HttpHelper.ddbUrlCB + "babyDateNum";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("time", time);
        Miscs.log("Http Get completeUrl:", params.toString(), Log.INFO);
        x.http().get(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() ==0){
                    // The result is turned into a string by concatenation; for example, a result
                    // of 12 becomes "12". The tag 1 marks a date lookup.
                    sync.onSuccessNum(result.getResult()+"",1);
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), Log.INFO);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), Log.INFO);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getBabyNumName(String name) {
        // Same flow as getBabyNumDate, but the query sends name instead of time.
        dialog.show();
        String url = HttpHelper.ddbUrlCB + "babyNameNum";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("name", name);
        Miscs.log("Http Get completeUrl:", params.toString(), Log.INFO);
        x.http().get(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() ==0){
                    // The tag 0 marks a name lookup, so onSuccessNum can tell these results apart
                    // from date lookups, which use 1.
                    sync.onSuccessNum(result.getResult()+"",0);
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), Log.INFO);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), Log.INFO);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
