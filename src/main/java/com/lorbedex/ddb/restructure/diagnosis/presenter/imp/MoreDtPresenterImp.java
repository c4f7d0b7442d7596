/*
 * Fetches entries from the dynamic_list endpoint, filtered by a MoreDtGetBean, and delivers them
 * as a MoreDtBean to the MoreDtSync listener. The query bean is converted to JSON, encrypted with
 * CXAESUtil and sent as encrypt_data along with the stored sid. A code-0 reply carries ciphertext,
 * which is decrypted with the same key string and parsed by Gson. A DialogNew is shown from the
 * start of the call until onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtGetBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MoreDtPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.MoreDtSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MoreDtPresenterImp implements MoreDtPresenter {
    private Context context;
    private MoreDtSync sync;
    private DialogNew dialog;

    public MoreDtPresenterImp(Context context, MoreDtSync listener) {
        this.context = context;
        this.sync = listener;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(MoreDtGetBean bean) {
        try {
            // Shown before the request is built; if building throws, the outer catch only prints
            // the exception.
            dialog.show();
            String json = new Gson().toJson(bean);
            RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/dynamic_list/");
            requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            requestParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("AES_KEY_16_BYTES", json));
            Miscs.log("Http Get complete" + "Url:", requestParams.toString(), 4);
            x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {

                        if (result.getCode() == 0) {
                            // A failure in decrypting or parsing goes to the catch below, and the
                            // listener is not called.
                            MoreDtBean mBean = new Gson().fromJson(CXAESUtil.decrypt("AES_KEY_16_BYTES", result.getResult()), new TypeToken<MoreDtBean>() {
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
                    // Forwards the throwable's toString, which is its class name followed by its
                    // message, instead of a fixed text.
                    sync.onFail(throwable.toString());
                }

                @Override
                public void onCancelled(CancelledException e) {
                    // A cancelled request produces no listener call; only onFinished's dismiss
                    // follows.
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
