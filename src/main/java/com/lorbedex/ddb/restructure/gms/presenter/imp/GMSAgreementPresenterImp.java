/*
 * Fetches notice text from gms/notice/notice and passes it to a GMSAgreementSync. getData shows a
 * loading dialog and posts the stored sid. On code 0 it forwards the payload decoded as a plain
 * String; otherwise it forwards the server message. Errors and cancels send a fixed failure text
 * and log the exception. onFinished closes the dialog after any outcome.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.presenter.GMSAgreementPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSAgreementSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSAgreementPresenterImp implements GMSAgreementPresenter {
    private Context context;
    private GMSAgreementSync sync;
    /**
     * Loading dialog created once with the loading text and reused by each getData call.
     */
    private ScyDialog dialog;


    public GMSAgreementPresenterImp(Context contexts, GMSAgreementSync AdSync) {
        context = contexts;
        sync = AdSync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/notice/notice");
        // The sid is the only parameter, read from shared preferences on each call.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // Result<String> makes the payload arrive as a single string rather than a bean.
        x.http().post(params, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // Errors and cancels report the fixed failure text to the sync and log the exception's
            // toString.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // Closing the dialog here clears it after success, error or cancel.
                dialog.dismiss();
            }
        });
    }
}
