/*
 * Wraps two encrypted calls on the ddb_url_r_e host: getData reads from
 * api/idoctor_disease_history and delData posts to api/idoctor_disease_history_destroy. Both
 * serialize their bean to JSON with Gson, AES-encrypt it with CXAESUtil and send it as
 * encrypt_data next to the stored sid. getData sends a GET, decrypts the string result with the
 * same key and parses it into MyJwbListBean for onSuccess. delData sends a multipart POST and
 * reads only the response code and message, reporting success through onDelSuccess. Both share one
 * dialog, shown at the start of a call and closed in onFinished.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyJwbListBean;
import com.lorbedex.ddb.restructure.me.entity.MyJwbsGetBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsDelBean;
import com.lorbedex.ddb.restructure.me.presenter.MyJwbsDetailsPresenter;
import com.lorbedex.ddb.restructure.me.sync.JwbsDetailsSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyJwbsDetailsPresenterImp implements MyJwbsDetailsPresenter {
    private Context context;
    private JwbsDetailsSync sync;
    /**
     * One dialog for both getData and delData; if the two overlap, whichever finishes first
     * dismisses it.
     */
    private DialogNew dialog;

    public MyJwbsDetailsPresenterImp(Context context, JwbsDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }


    @Override
    public void getData(MyJwbsGetBean bean) {
        // Covers serialization, encryption and request setup; an exception here is printed and the
        // request is never sent.
        try {
            dialog.show();
            Gson gson1 = new Gson();
            // Gson writes the bean's fields as JSON, and only the encrypted form of this text
            // reaches the server.
            String json1 = gson1.toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_disease_history");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            // request and response payloads are AES-encrypted
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B",json1));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> json) {
                    try {
                        // On code 0 the result string is decrypted with the key used for the
                        // request, then parsed; a non-zero code passes the server message to
                        // onFail.
                        if (json.getCode() == 0) {
                            String response = CXAESUtil.decrypt("YOUR_AES_KEY_16B", json.getResult());
                            Gson gson = new Gson();
                            MyJwbListBean error = gson.fromJson(response, new TypeToken<MyJwbListBean>() {
                            }.getType());
                            sync.onSuccess(error);
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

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
                    // Runs after any outcome, so the dialog closes even when no listener callback
                    // fired.
                    dialog.dismiss();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void delData(MyJzsDelBean bean) {
        try {
            dialog.show();
            Gson gson1 = new Gson();
            String json1 = gson1.toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_disease_history_destroy");
            // Each part is tagged multipart/form-data, and setMultipart(true) makes the POST body
            // multipart, unlike the GET used by getData.
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""), "multipart/form-data");
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B",json1),"multipart/form-data");
            params.setMultipart(true);
            // Logs the JSON before encryption, then the built params, under the same tag.
            Miscs.log("Http Get completeUrl:", json1, 4);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            // A raw Result is used because a delete reads only getCode and getMessage.
            x.http().post(params, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result json) {
                    if (json.getCode() == 0) {
                        // The success text is the fixed "保存成功" (saved successfully), not anything
                        // taken from the response.
                        sync.onDelSuccess("保存成功");
                    } else {
                        sync.onFail(json.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Transport errors and cancellations both report "失败" (failure) to onFail.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
