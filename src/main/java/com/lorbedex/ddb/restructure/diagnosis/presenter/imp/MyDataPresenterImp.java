/*
 * Fetches the list from the fetal_heart past_list endpoint for the stored sid and delivers it,
 * decrypted and parsed as MyDataBean, to the MyDataSync listener. Only the sid is sent, with no
 * encrypted request body. The reply's result field is ciphertext, decrypted with CXAESUtil under
 * the same key string the sibling presenters use. A DialogNew covers the call until onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MyDataPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.MyDataSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyDataPresenterImp implements MyDataPresenter {
    private Context context;
    private MyDataSync sync;
    private DialogNew dialog;

    public MyDataPresenterImp(Context context, MyDataSync listener) {
        this.context = context;
        this.sync = listener;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        // Dismissed in onFinished after success, error or cancellation.
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/fetal_heart/past_list/");
        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get complete" + "Url:", requestParams.toString(), 4);
        x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {

                    if (result.getCode() == 0) {
                        // On code 0 the result is decrypted and then parsed. A failure in either
                        // step is caught below, so neither onSuccess nor onFail runs.
                        MyDataBean mBean = new Gson().fromJson(CXAESUtil.decrypt("AES_KEY_16_BYTES", result.getResult()), new TypeToken<MyDataBean>() {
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
                // Errors and cancellations both send the same fixed failure text.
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
    }

}
