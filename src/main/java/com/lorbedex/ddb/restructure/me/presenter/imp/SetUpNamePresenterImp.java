/*
 * Saves one profile field for the stored session by posting it to personal/personal/add_user, then
 * reports the result to a SetUpNameSync listener. saveData sends the sid and a single multipart
 * part whose name is the type argument and whose value is data. On code 0 the listener gets "成功"
 * (success) together with the same type and data, so the caller can update its own view without
 * reading the response. Other codes, errors and cancellations go to onFail, and onFinished closes
 * the dialog after every outcome.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.presenter.SetUpNamePresenter;
import com.lorbedex.ddb.restructure.me.sync.SetUpNameSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetUpNamePresenterImp implements SetUpNamePresenter {
    private Context context;
    private SetUpNameSync sync;
    private DialogNew dialog;
    public SetUpNamePresenterImp(Context context, SetUpNameSync sync) {
        this.context=context;
        this.sync=sync;
        // Unlike the other presenters here, the dialog is given the text "加载中" (loading).
        this.dialog= new DialogNew(context, "加载中");
    }


    @Override
    public void saveData(String type, String data) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/personal/add_user");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The type argument becomes the part name, so each call updates exactly one field;
        // setMultipart makes the POST body multipart.
        params.addBodyParameter(type, data, "multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // A raw Result is enough because only the code and message are read.
        x.http().post(params, new Callback.CommonCallback<Result>() {
                    @Override
                    public void onSuccess(Result json) {
                        if (json.getCode() == 0) {
                            // The type and data echoed back are the arguments of this call, not
                            // values returned by the server.
                            sync.onSuccess("成功",type,data);
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Errors and cancellations both give the listener only "失败" (failure).
                        sync.onFail("失败");
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                        sync.onFail("失败");

                    }


                    @Override
                    public void onFinished() {
                        dialog.dismiss();
                    }

                }

        );

    }
}
