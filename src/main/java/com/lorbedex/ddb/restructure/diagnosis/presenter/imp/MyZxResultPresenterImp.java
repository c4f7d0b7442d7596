/*
 * Sends two requests about a consult record, both keyed by the same MyZxGetBean. getData fetches
 * the consult details and decrypts them into MyZxResultBean; getCui sends an urge request whose
 * reply carries no data. Each method serializes the bean to JSON and encrypts it into the
 * encrypt_data parameter alongside the stored sid. Both use one dialog created in the constructor,
 * which onFinished dismisses. For code 0 the outcome goes to onSuccess or onCuiSuccess on the
 * MyZxResultSync; other codes go to onFail with the server's message.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyZxGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyZxResultBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MyZxResultPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.MyZxResultSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyZxResultPresenterImp implements MyZxResultPresenter {
    private Context context;
    private DialogNew dialog;
    private MyZxResultSync sync;

    public MyZxResultPresenterImp(Context context, MyZxResultSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(MyZxGetBean getBean) {
        // The outer try covers serialization and encryption; if either throws, the exception is
        // printed, no request is sent and no callback runs.
        try {
            dialog.show();
            // Gson writes the bean's fields as JSON, and that JSON string, not the individual
            // fields, is what gets encrypted and sent.
            String json = new Gson().toJson(getBean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_consult_show");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        // Code 0 means the result holds encrypted JSON for MyZxResultBean; other
                        // codes forward the server's message.
                        if (result.getCode() == 0) {
                            MyZxResultBean data = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()), new TypeToken<MyZxResultBean>() {
                            }.getType());
                            sync.onSuccess(data);
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        // Decrypt or parse failures are printed here and reach neither sync
                        // callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Transport errors pass the exception's string form to onFail.
                    sync.onFail(ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.toString();
                }

                @Override
                public void onFinished() {
                    // Runs after every other callback and closes the dialog shown at the start of
                    // getData.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same encrypted bean to the urge endpoint, where only the result code matters.
     * Success is reported through onCuiSuccess with an empty string instead of parsed data.
     */
    @Override
    public void getCui(MyZxGetBean getBean) {
        try {
            dialog.show();
            String json = new Gson().toJson(getBean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/urge_doctor/");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        if (result.getCode() == 0) {
                            sync.onCuiSuccess("");
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.toString();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.toString();
                }

                @Override
                public void onFinished() {
                    // Dismisses the shared dialog once the urge request ends, whatever its
                    // outcome.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
