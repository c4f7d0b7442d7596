/*
 * Fetches one case-detail record through an encrypted exchange. getData turns the request bean
 * into JSON with Gson, encrypts it with CXAESUtil and sends it with the stored session id. On a
 * result code of 0 it decrypts the returned string and parses it into a MyDetailsNewBean for the
 * sync listener. A loading dialog built in the constructor is shown when the request starts and
 * dismissed when xUtils reports that the request finished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.AlDetailsNewPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.AlDetailsNewSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AlDetailsNewPresenterImp implements AlDetailsNewPresenter {
    private Context context;
    private AlDetailsNewSync sync;
    private DialogNew dialog;

    public AlDetailsNewPresenterImp(Context context, AlDetailsNewSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(AlDetailsNewBean bean) {
        try {
            dialog.show();
            Gson gson = new Gson();
            String s = gson.toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/case_details/");
            // The session id is read from shared preferences; when none is stored, an empty string
            // is sent.
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            // This uses the same key string as the decrypt call in onSuccess, so the two must
            // always change together or the reply cannot be read.
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("REPLACE_WITH_KEY", s));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> d) {
                    try {
                        if (d.getCode() == 0) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<MyDetailsNewBean>() {
                            }.getType();
                            MyDetailsNewBean b = gson.fromJson(CXAESUtil.decrypt("REPLACE_WITH_KEY", d.getResult()), type);
                            sync.onSuccess(b);
                        } else {
                            sync.onFail(d.getMessage());
                        }
                    } catch (Exception e) {
                        // Any exception from decrypting or parsing is only printed, so in that
                        // case sync receives neither onSuccess nor onFail.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors forward the throwable's own text rather than a fixed message,
                    // so the listener sees the cause.
                    sync.onFail(ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    sync.onFail(cex.toString());
                }

                @Override
                public void onFinished() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // This runs if serialization, encryption or request setup throws; the error is printed
            // and sync is never told.
            e.printStackTrace();
        }
    }
}
