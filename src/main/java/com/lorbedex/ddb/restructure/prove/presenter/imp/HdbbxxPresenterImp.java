/*
 * Fetches an HdbbxxBean and saves an HdbbxxSavaBean for the session stored under sid, and reports
 * results to an HdbbxxSync. getData sends a GET, decrypts the returned result with CXAESUtil and
 * parses it with Gson. savaData works the other way: it turns the bean into JSON, encrypts it and
 * posts it as the multipart field encrypt_data. One DialogNew spans each request, shown first and
 * dismissed in onFinished. In both paths a reply code of 0 is the only success case.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.HdbbxxBean;
import com.lorbedex.ddb.restructure.prove.entity.HdbbxxSavaBean;
import com.lorbedex.ddb.restructure.prove.presenter.HdbbxxPresenter;
import com.lorbedex.ddb.restructure.prove.sync.HdbbxxSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HdbbxxPresenterImp implements HdbbxxPresenter {
    private Context context;
    private HdbbxxSync sync;
    private DialogNew dialog;

    public HdbbxxPresenterImp(Context context, HdbbxxSync hdbbxxSync) {
        this.context = context;
        sync = hdbbxxSync;
        // Built in the constructor, so both methods share it, and overlapping calls show and
        // dismiss the same dialog.
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/check_info/check_info/");
        // Falls back to an empty string when no sid has been stored.
        String sid = SharedPreferenceHelper.getString(context, "sid", "");
        requestParams.addBodyParameter("sid", sid);
        Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
        x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Exceptions from decrypt or Gson are printed and stop there, so neither sync
                // method runs.
                try {
                    if (result.getCode() == 0) {
                        HdbbxxBean bean = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()),
                                new TypeToken<HdbbxxBean>() {
                                }.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On load, network errors and cancellation are not passed to the sync; only onFinished
            // acts.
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

    @Override
    public void savaData(HdbbxxSavaBean hdbbxxSavaBean) {
        try {
            dialog.show();
            final Gson g = new Gson();
            // The same JSON is encrypted twice below: once for the encrypt_data field and once for
            // the log line.
            final String json = g.toJson(hdbbxxSavaBean);
            String Url = HttpHelper.ddb_url_r_e + "api/check_info/save_check_info/";
            RequestParams requestParams = new RequestParams(Url);

            String sid = SharedPreferenceHelper.getString(context, "sid", "multipart/form-data");
            requestParams.addBodyParameter("sid", sid);
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json), "multipart/form-data");
            requestParams.setMultipart(true);
            // Logs the URL joined to the ciphertext by a full-width colon, not the plaintext JSON.
            Miscs.log("Http Get completeUrl:", Url + "：" + CXAESUtil.encrypt("YOUR_AES_KEY_16B", json), 4);
            x.http().post(requestParams, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    // A zero code gives the fixed text 保存成功 (save succeeded); otherwise the server
                    // message goes to onFail.
                    if (result.getCode() == 0) {
                        sync.onSuccess("保存成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

                // Save errors and cancellation reach no sync method either, which differs from
                // FqxxPresenterImp.saveData.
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
        } catch (Exception e) {
            // Exceptions while building or encrypting the request are printed, and then no request
            // is sent and no sync method runs.
            e.printStackTrace();
        }
    }
}
