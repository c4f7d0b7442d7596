/*
 * Saves and loads disease relation data over encrypted requests. saveData turns a JzsAddDtBean
 * into JSON with Gson, encrypts it with CXAESUtil and posts it as a multipart field beside the
 * session id. getData fetches an encrypted string, decrypts it with the same key literal and
 * parses it into a GxBean. Both show the shared progress dialog first and dismiss it in
 * onFinished. Both report through the JzsAddDtSync given to the constructor: onSuccess on server
 * code 0, and onFail for other codes, errors or cancels.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.GxBean;
import com.lorbedex.ddb.restructure.me.entity.JzsAddDtBean;
import com.lorbedex.ddb.restructure.me.presenter.JzsAddDtPresenter;
import com.lorbedex.ddb.restructure.me.sync.JzsAddDtSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JwbsAddDtPresenterImp implements JzsAddDtPresenter {
    private Context context;
    private JzsAddDtSync sync;
    private DialogNew dialog;

    public JwbsAddDtPresenterImp(Context context, JzsAddDtSync sync) {
        this.context = context;
        this.sync = sync;
        // One dialog serves both saveData and getData, so overlapping calls share it and the first
        // onFinished dismisses it for both.
        dialog = new DialogNew(context,"");
    }

    @Override
    public void saveData(JzsAddDtBean strBean) {
        try {
            dialog.show();

            Gson gson = new Gson();
            // The whole bean is sent only as this JSON, encrypted in the field below, so sid is
            // the only plain field the server receives.
            String userListJson = gson.toJson(strBean);

            String userURL = HttpHelper.ddb_url_r_e + "api/idoctor_disease_relation_store";
            RequestParams userParams = new RequestParams(userURL);
            String sid = SharedPreferenceHelper.getString(context, "sid", "multipart/form-data");
            userParams.addBodyParameter("sid", sid);
            // The content type given here matches the multipart body set on the next line.
            userParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY", userListJson), "multipart/form-data");
            // setMultipart makes xUtils send the body as multipart/form-data instead of
            // URL-encoded form fields.
            userParams.setMultipart(true);
            // The first log prints the JSON before encryption, and the second prints the request
            // parameters.
            Miscs.log("Http Get completeUrl:", userListJson, 4);
            Miscs.log("Http Get completeUrl:", userParams.toString(), 4);

            x.http().post(userParams, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.getCode() == 0) {
                        // On success the sync gets a fixed confirmation text, not data from the
                        // response, so callers should not expect the saved record back.
                        sync.onSuccess("保存成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        try {
            dialog.show();

            String getURL = HttpHelper.ddb_url_r_e + "api/idoctor_disease_relation_option";
            RequestParams getParams = new RequestParams(getURL);
            getParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));

            Miscs.log("Http Get completeUrl:", getParams.toString(), 4);

            // Unlike the save call, the result field here is a plain String, because the payload
            // is ciphertext that is decoded in onSuccess.
            x.http().get(getParams, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        if (result.getCode() == 0) {
                            // The encrypted payload is decrypted to JSON first, and only then
                            // mapped onto GxBean by Gson.
                            String xmResJm = CXAESUtil.decrypt("YOUR_AES_KEY", result.getResult());

                            Gson gson = new Gson();
                            // The TypeToken wraps a non-generic class, so it gives the same type
                            // that GxBean.class would.
                            GxBean bean = gson.fromJson(xmResJm, new TypeToken<GxBean>() {
                            }.getType());

                            sync.onSuccess(bean);
                        } else {
                            sync.onFail(result.getMessage());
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
