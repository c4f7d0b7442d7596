/*
 * Loads one detail record by turning the given bean into JSON, encrypting it with CXAESUtil, and
 * sending it with the saved session id as a GET to dynamic_show. The reply's result string is
 * decrypted and parsed into a DtDetailsNewBean. The caller hears back only through DtDetailsSync:
 * onSuccess gets the parsed bean, and onFail gets the server message or the exception text. A
 * DialogNew is shown before the request and dismissed in onFinished, which xUtils runs after
 * success, error or cancellation.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.DtDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.DtDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DtDetailsPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.DtDetailsSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DtDetailsPresenterImp implements DtDetailsPresenter {
    private DtDetailsSync sync;
    private Context context;
    private DialogNew dialog;

    public DtDetailsPresenterImp(Context context, DtDetailsSync sync) {
        this.context=context;
        this.sync = sync;
        // The dialog is built once per presenter and reused for every getData call, so the Context
        // passed in must be able to host a dialog.
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(DtDetailsBean bean) {
        try {
            dialog.show();
            // The whole bean is the request payload; the server sees only its encrypted JSON form,
            // next to the plain session id.
            String json = new Gson().toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor/dynamic_show");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", json));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        // Code 0 marks success; any other code forwards the server's message to
                        // onFail instead of parsing the result.
                        if (result.getCode() == 0) {
                            // The result must be decrypted with the same key string used to
                            // encrypt the request before Gson can map it onto DtDetailsNewBean.
                            DtDetailsNewBean result1 = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B",result.getResult()),
                                    new TypeToken<DtDetailsNewBean>() {}.getType());
                            sync.onSuccess(result1);
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    }catch (Exception e){
                        // A decryption or parse failure is only printed, so neither sync callback
                        // runs; the dialog is still closed by onFinished.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The exception's text, not a fixed message, is what the view receives on a
                    // network error.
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
        }catch (Exception e){
            // An exception thrown while building or encrypting the request is only printed, and no
            // sync callback is called for it.
            e.printStackTrace();
        }
    }
}
