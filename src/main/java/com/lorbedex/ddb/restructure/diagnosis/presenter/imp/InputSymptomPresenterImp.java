/*
 * Sends a symptom consultation with photo attachments, and fetches consultation order data,
 * reporting both to the InputSymptomSync listener. Each method converts its bean to JSON with
 * Gson, encrypts it with CXAESUtil under a fixed key string, and sends the ciphertext as
 * encrypt_data together with the stored sid. getData decrypts the reply with the same key string
 * before it parses it. One DialogNew is shown when a method starts and is dismissed in onFinished.
 * Exceptions thrown while the request is being built are printed and swallowed, and the listener
 * is not called in that case.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputSymptomBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.InputSymptomPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.InputSymptomSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InputSymptomPresenterImp implements InputSymptomPresenter {
    private Context context;
    private InputSymptomSync sync;
    /**
     * Shared by saveData and getData; each shows it on entry and dismisses it in its own
     * onFinished.
     */
    private DialogNew dialog;

    public InputSymptomPresenterImp(Context context, InputSymptomSync listener) {
        this.context = context;
        this.sync = listener;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void saveData(InputSymptomBean bean, List<String> photoList) {
        try {
            dialog.show();
            // The whole bean becomes a single JSON string, which is encrypted and sent as one
            // parameter rather than field by field.
            String json = new Gson().toJson(bean);
            RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_consult_send");
            requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", "multipart/form-data"));
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("AES_KEY_16_BYTES", json), "multipart/form-data");
            requestParams.setMultipart(true);
            // Each path becomes a File part, and all parts use the same images[] name, in list
            // order. An empty list sends no images, and a null list throws before sending, which
            // the outer catch prints.
            for (int i = 0; i < photoList.size(); i++) {
                requestParams.addBodyParameter("images[]", new File(photoList.get(i)), "multipart/form-data");
            }
            requestParams.setMultipart(true);

            Miscs.log("Http Get complete" + "Url:", json, 4);
            Miscs.log("Http Get complete" + "Url:", requestParams.toString(), 4);
            x.http().post(requestParams, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    Miscs.log("Http Get complete" + "Url:", result.getMessage(), 4);
                    try {

                        if (result.getCode() == 0) {
                            // This reply carries no payload, so onSuccess receives an empty
                            // string.
                            sync.onSuccess("");
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown inside the listener's callbacks, so they
                        // are printed instead of reaching xUtils.
                        e.printStackTrace();
                    }
                }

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
        } catch (Exception e) {
            // Catches failures in encryption or while parts are added; the listener is not
            // notified in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void getData(InputGetBean bean) {
        try {
            dialog.show();
            String json = new Gson().toJson(bean);
            RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_consult_order");
            requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("AES_KEY_16_BYTES", json));
            Miscs.log("Http Get complete" + "Url:", requestParams.toString(), 4);
            // Sent with get, whereas saveData uses post and multipart.
            x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {

                        if (result.getCode() == 0) {
                            // On code 0 the result field holds ciphertext. It is decrypted with
                            // the same key string used for encryption and parsed as
                            // InputGetDataBean. A failure in decrypting or parsing is caught
                            // below, so neither onSuccessData nor onFail runs.
                            InputGetDataBean mBean = new Gson().fromJson(CXAESUtil.decrypt("AES_KEY_16_BYTES", result.getResult()), new TypeToken<InputGetDataBean>() {
                            }.getType());
                            sync.onSuccessData(mBean);
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
