/*
 * Fetches entries from the assess_list endpoint, filtered by a MorePlGetBean, and hands them to
 * the MorePlSync listener as a MorePlBean. The request is built the same way as the other
 * encrypted calls: the bean goes to Gson JSON, is encrypted with CXAESUtil under a fixed key
 * string, and is sent as encrypt_data beside the stored sid. The reply's result is decrypted with
 * that same key string. A DialogNew covers the call from show until onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlGetBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MorePlPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.MorePlSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MorePlPresenterImp implements MorePlPresenter {
    private Context context;
    private MorePlSync sync;
    private DialogNew dialog;

    public MorePlPresenterImp(Context context, MorePlSync listener) {
        this.context = context;
        this.sync = listener;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(MorePlGetBean bean) {
        try {
            // If anything from here to the post throws, the outer catch prints it and the listener
            // is never told.
            dialog.show();
            String json = new Gson().toJson(bean);
            RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/assess_list/");
            requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("AES_KEY_16_BYTES", json));
            Miscs.log("Http Get complete" + "Url:", requestParams.toString(), 4);
            x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {

                        if (result.getCode() == 0) {
                            // The code-0 result is ciphertext. It is decrypted, then parsed as
                            // MorePlBean, and an exception in either step stops before onSuccess.
                            MorePlBean mBean = new Gson().fromJson(CXAESUtil.decrypt("AES_KEY_16_BYTES", result.getResult()), new TypeToken<MorePlBean>() {
                            }.getType());
                            sync.onSuccess(mBean);
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Passes the throwable's class name and message, taken from its toString, to
                    // onFail.
                    sync.onFail(throwable.toString());
                }

                @Override
                public void onCancelled(CancelledException e) {
                    // Cancellation leaves the listener uninformed; the dialog still closes in
                    // onFinished.
                    e.toString();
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
