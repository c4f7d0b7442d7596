/*
 * Drives a sequence of evaluation requests and passes the results to an EvaluationSync. getData
 * loads an EvaluationBean, saveData posts one answer and saveDataLast posts the final one. Each
 * call sends the sid from shared preferences, or an empty string if none is stored. A reply with
 * code 0 maps to onSuccess, or to onSuccessLast for the final save; a nonzero code goes to onFail
 * with the server message, and errors and cancellations give onFail with a fixed text. Each call
 * shows the shared dialog at its start, and onFinished dismisses it.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.other.entity.EvaluationBean;
import com.lorbedex.ddb.restructure.other.presenter.EvaluationPresenter;
import com.lorbedex.ddb.restructure.other.sync.EvaluationSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EvaluationPresenterImp implements EvaluationPresenter {
    private EvaluationSync sync;
    private Context context;
    private ScyDialog dialog;

    public EvaluationPresenterImp(Context context, EvaluationSync sync) {
        this.sync=sync;
        this.context=context;
        // Built with an empty message and shared by all three requests, so the first request to
        // finish dismisses it even if another request is still running.
        dialog = new ScyDialog(context,"");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"babytest/index/action_index");
        // The stored sid is read on each call, so a sid saved after construction is picked up.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeParams:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<EvaluationBean>>() {
            @Override
            public void onSuccess(Result<EvaluationBean> result) {
                if (result.getCode() == 0) {
                    // The result is already typed as EvaluationBean, so getResult is passed on
                    // without conversion.
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both report the same fixed failure text, with no detail
                // of the cause.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void saveData(String testid, String useroption, String content) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"babytest/index/action_next");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("testid",testid);
        params.addBodyParameter("useroption",useroption);
        params.addBodyParameter("content",content);
        Miscs.log("Http Get completeParams:", params.getUri(), 4);
        // The reply body is not read; success only passes a fixed string to onSuccess.
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccess("成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void saveDataLast(String testid, String useroption, String content) {
        dialog.show();
        // Same parameters as saveData but a different endpoint. Success is reported through
        // onSuccessLast, so the caller can tell the final step apart.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"babytest/index/action_finish");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("testid",testid);
        params.addBodyParameter("useroption",useroption);
        params.addBodyParameter("content",content);
        Miscs.log("Http Get completeParams:", params.getUri(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccessLast("最后成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
