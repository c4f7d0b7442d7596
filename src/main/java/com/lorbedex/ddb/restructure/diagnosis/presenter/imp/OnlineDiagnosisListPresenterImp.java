/*
 * Requests a doctor list filtered by an OnlineDiagnosisBean. getData turns the bean into JSON,
 * encrypts it as encrypt_data beside the stored sid and sends a GET. A code-0 reply is decrypted
 * and parsed into OnlineDiagnosisListBean for sync.onSuccess. Other codes, transport errors and
 * cancellation all go to onFail. The dialog made in the constructor is shown first and dismissed
 * in onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisListBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.OnlineDiagnosisListPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.OnlineDiagnosisListSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnlineDiagnosisListPresenterImp implements OnlineDiagnosisListPresenter {
    private Context context;
    private DialogNew dialog;
    private OnlineDiagnosisListSync sync;

    public OnlineDiagnosisListPresenterImp(Context context, OnlineDiagnosisListSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(OnlineDiagnosisBean bean) {
        // If serialization or encryption fails, the exception is printed here and the request is
        // skipped.
        try {
            dialog.show();
            String json = new Gson().toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/doctor_list/");
            // The sid falls back to an empty string when none is stored, and the request is sent
            // either way.
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        if (result.getCode() == 0) {
                            // The result string is ciphertext, so it is decrypted before Gson
                            // parses it, and the anonymous TypeToken supplies the target type.
                            OnlineDiagnosisListBean data = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()), new TypeToken<OnlineDiagnosisListBean>() {
                            }.getType());
                            sync.onSuccess(data);
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        // A bad ciphertext or bad JSON ends here without any sync call.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    sync.onFail(ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // Cancellation reports the exception's text, the same way errors do.
                    sync.onFail(cex.toString());
                }

                @Override
                public void onFinished() {
                    // Closes the dialog whatever the outcome of the request.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
