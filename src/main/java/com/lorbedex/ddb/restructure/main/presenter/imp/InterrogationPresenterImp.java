/*
 * Loads the data for the interrogation screen with an xUtils GET; the server returns its result as
 * an encrypted string. On code 0 the string is decrypted with CXAESUtil, parsed by Gson into an
 * InterrogationFragmentBean and passed to InterrogationSync.onSuccess. Other codes and transport
 * errors go to onFail. A DialogNew stays visible from the call until onFinished.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;
import com.lorbedex.ddb.restructure.main.presenter.InterrogationPresenter;
import com.lorbedex.ddb.restructure.main.sync.InterrogationSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InterrogationPresenterImp implements InterrogationPresenter {

    private Context context;

    private InterrogationSync sync;

    private DialogNew dialog;

    public InterrogationPresenterImp(Context context, InterrogationSync sync){
        this.context=context;
        this.sync=sync;
        dialog=new DialogNew(context,"");
    }

    @Override
    public void getData() {
        dialog.show();
        // The route is part of the URL, and the session id and version go as request parameters.
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/index/");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("version", "2");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> res) {
                try {
                    // The code check sits inside the try, so a decryption or parse exception skips
                    // both callbacks and only prints the stack trace.
                    if (res.getCode() == 0) {
                        // The decrypted text must be JSON that matches InterrogationFragmentBean.
                        InterrogationFragmentBean list = new Gson().fromJson(CXAESUtil.decrypt("AES_KEY_PLACEHOLDER", res.getResult()), new TypeToken<InterrogationFragmentBean>() {
                        }.getType());
                        sync.onSuccess(list);
                    } else {
                        sync.onFail(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request goes on to onFinished only; the sync is not told.
                cex.toString();
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancellation alike, so the dialog closes
                // in each case.
                dialog.dismiss();
            }
        });

    }
}
