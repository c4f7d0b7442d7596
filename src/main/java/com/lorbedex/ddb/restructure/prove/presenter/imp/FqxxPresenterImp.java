/*
 * Loads an FqxxBean and saves an FqxxSaveBean for the session stored under sid, and reports
 * outcomes to an FqxxSync. saveData turns the bean into JSON, encrypts it with CXAESUtil and posts
 * it as the multipart field encrypt_data. getData sends a GET, then decrypts the reply and parses
 * it into an FqxxBean. Both methods share one DialogNew, which is shown at the start of a call and
 * dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.FqxxBean;
import com.lorbedex.ddb.restructure.prove.entity.FqxxSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.FqxxPresenter;
import com.lorbedex.ddb.restructure.prove.sync.FqxxSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FqxxPresenterImp implements FqxxPresenter {
    private Context context;
    private FqxxSync sync;
    private DialogNew dialog;
    public FqxxPresenterImp(Context context, FqxxSync sync){
        this.context=context;
        this.sync=sync;
        dialog = new DialogNew(context,"");
    }

    @Override
    public void saveData(FqxxSaveBean uploadBean) {
        // An exception while serializing, encrypting or building the request is printed, and then
        // neither a request nor a sync callback follows.
        try {
            dialog.show();
            Gson g = new Gson();
            // Gson writes the bean's fields as JSON keys, and this plaintext is what gets
            // encrypted below.
            String json = g.toJson(uploadBean);
            RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/father/save_father_info/");
            String sid = SharedPreferenceHelper.getString(context, "sid", "multipart/form-data");
            requestParams.addBodyParameter("sid", sid);
            // Only the ciphertext of the JSON is sent; sid travels beside it as its own plain
            // field.
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json), "multipart/form-data");
            // Multipart mode makes xUtils send the fields as form parts instead of URL-encoded
            // pairs.
            requestParams.setMultipart(true);
            Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
            // The callback uses the raw Result type because only the code and message of the save
            // reply are read.
            org.xutils.x.http().post(requestParams, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.getCode() == 0) {
                        // A zero code reports the fixed text 保存成功 (save succeeded) and not any
                        // data from the server.
                        sync.onSuccess("保存成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

                // Unlike getData, an error or a cancellation here calls onFail with the fixed text
                // 失败 (failed).
                @Override
                public void onError(Throwable throwable, boolean b) {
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
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/father/father_info");
        // An empty string is sent when no sid has been stored.
        String sid = SharedPreferenceHelper.getString(context,"sid","");
        requestParams.addBodyParameter("sid",sid);
        Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
        x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // A decrypt or parse exception is printed and goes no further, leaving the sync
                // without a callback.
                try {
                    if (result.getCode() == 0) {
                        FqxxBean bean = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()),
                                new TypeToken<FqxxBean>() {
                                }.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On load, errors and cancellation only call toString, so no sync method runs; the
            // dialog still closes in onFinished.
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
                dialog.dismiss();
            }
        });
    }
}
