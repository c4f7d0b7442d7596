/*
 * Loads a past list for the current session. getData shows a loading dialog and sends a GET with
 * the stored sid. On success it decrypts the string result with CXAESUtil, parses it into
 * MyDataBean with Gson and passes it to the sync callback. The dialog is created once in the
 * constructor and dismissed in onFinished, so it closes whether the request succeeds, fails or is
 * cancelled.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MySelecDataPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.MySelectDataSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MySelectDataPresenterImp implements MySelecDataPresenter {
    private Context context;
    private DialogNew dialog;
    private MySelectDataSync sync;

    public MySelectDataPresenterImp(Context context, MySelectDataSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/fetal_heart/past_list/");
        // The sid is read from shared preferences and falls back to an empty string, so the
        // request is still sent when no sid is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    // Code 0 marks success; any other code passes the server's message to onFail
                    // unchanged.
                    if (result.getCode() == 0) {
                        // The result field holds an encrypted string, so it is decrypted before
                        // parsing, and the anonymous TypeToken subclass gives Gson the target
                        // type.
                        MyDataBean data = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()), new TypeToken<MyDataBean>() {
                        }.getType());
                        sync.onSuccess(data);
                    } else {
                        sync.onFail(result.getMessage());
                    }
                } catch (Exception e) {
                    // A decrypt or parse exception is only printed, so in that case neither
                    // onSuccess nor onFail reaches the sync.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation both report the same fixed message, so the sync
                // cannot tell them apart.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after whichever of the other callbacks ran, so this is
                // the one place the dialog is closed.
                dialog.dismiss();
            }
        });
    }
}
