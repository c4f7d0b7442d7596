/*
 * Loads an LrbbxmBean and saves a list of BabySaveData for the session stored under sid, and
 * reports to an LrbbxmSync. saveData turns the whole list into one JSON array, encrypts it with
 * CXAESUtil and posts it as the multipart field encrypt_data. getData sends a GET, then decrypts
 * and parses the reply. A shared DialogNew is shown when each call starts and dismissed in
 * onFinished.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.BabySaveData;
import com.lorbedex.ddb.restructure.prove.entity.LrbbxmBean;
import com.lorbedex.ddb.restructure.prove.presenter.LrbbxmPresenter;
import com.lorbedex.ddb.restructure.prove.sync.LrbbxmSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LrbbxmPresenterImp implements LrbbxmPresenter {
    private Context context;
    private LrbbxmSync sync;
    private DialogNew dialog;

    public LrbbxmPresenterImp(Context context, LrbbxmSync lrbbxmSync) {
        this.context = context;
        this.sync = lrbbxmSync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void saveData(List<BabySaveData> list) {
        try {
            dialog.show();
            Gson g = new Gson();
            // Each BabySaveData becomes one array element in list order, so two entries give
            // [{...},{...}]. An empty list gives [] and a null list gives null, and either one is
            // still encrypted and posted.
            String json = g.toJson(list);
            RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/babies/save_babies_info/");
            String sid = SharedPreferenceHelper.getString(context, "sid", "multipart/form-data");
            requestParams.addBodyParameter("sid", sid);
            // The encrypted array travels as one multipart part, with sid as a separate plain
            // part.
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json), "multipart/form-data");
            requestParams.setMultipart(true);
            Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
            org.xutils.x.http().post(requestParams, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    // Code 0 reports the fixed text 保存成功 (save succeeded), and the reply's result
                    // field is not read.
                    if (result.getCode() == 0) {
                        sync.onSuccess("保存成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

                // On save, network errors and cancellation call no sync method; the dialog still
                // closes in onFinished.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.toString();
                }

                @Override
                public void onCancelled(CancelledException e) {
                    e.toString();
                }

                @Override
                public void onFinished() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Exceptions while serializing, encrypting or building the request are printed, and
            // they end the save with no sync callback.
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/babies/babies_info/");
        // Sends an empty sid when none has been stored.
        String sid = SharedPreferenceHelper.getString(context, "sid", "");
        requestParams.addBodyParameter("sid", sid);
        Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
        x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Decrypt or parse failures are printed and go no further, so no sync call
                // follows.
                try {
                    if (result.getCode() == 0) {
                        LrbbxmBean bean = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()),
                                new TypeToken<LrbbxmBean>() {
                                }.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On load, unlike save, errors and cancellation send the fixed text 失败 (failed) to
            // onFail.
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
