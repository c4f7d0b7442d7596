/*
 * Sends edits to the signed-in user's profile to the add_user endpoint and reports the outcome to
 * an AccountInformationSync. Both methods build a multipart POST with the stored sid and one named
 * part, text in saveData and a file in saveDataImg. The xUtils callback then routes code 0 to a
 * success method, passes the server message on any other code, and sends a fixed failure string on
 * network error or cancellation. One progress dialog is shown when a request starts and closed in
 * onFinished.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.SaveUserBean;
import com.lorbedex.ddb.restructure.me.presenter.AccountInformationPresenter;
import com.lorbedex.ddb.restructure.me.sync.AccountInformationSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AccountInformationPresenterImp implements AccountInformationPresenter {

    private Context context;
    private AccountInformationSync sync;
    /**
     * A single dialog serves both methods. It is created once with an empty title, each request
     * shows it, and that request's onFinished dismisses it.
     */
    private DialogNew dialog;

    public AccountInformationPresenterImp(Context context, AccountInformationSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    /**
     * The key names the form part, so any one server field can be set per call. On code 0 the same
     * key and value go back to onSuccess with the message.
     */
    @Override
    public void saveData(final String key, final String value) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/personal/add_user");
        // With no stored sid the empty string is sent, so the request still goes out without a
        // session.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter(key, value, "multipart/form-data");
        // Sends the body as multipart form data, the same form that saveDataImg uses for its file
        // part.
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccess("成功", key, value);
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error or cancellation, so the dialog closes on
                // every outcome.
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like saveData, but the named part is the file at path src. src must be non-null
     * because new File throws on null. The parsed SaveUserBean goes to the one-argument onSuccess.
     */
    @Override
    public void saveDataImg(final String key, String src) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/personal/add_user");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter(key, new File(src), "multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<SaveUserBean>>() {
            @Override
            public void onSuccess(Result<SaveUserBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
