/*
 * Fetches a BlxzBean for the session stored under sid and hands it to a BlxzSync. getData shows a
 * progress dialog and sends a GET carrying the sid. On a reply code of 0 it decrypts the result
 * string with CXAESUtil and parses it with Gson before calling onSuccess; any other code passes
 * the server message to onFail. The dialog is dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.BlxzBean;
import com.lorbedex.ddb.restructure.prove.presenter.BlxzPresenter;
import com.lorbedex.ddb.restructure.prove.sync.BlxzSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BlxzPresenterImp implements BlxzPresenter {
    private Context context;
    private BlxzSync sync;
    private DialogNew dialog;
    public BlxzPresenterImp(Context context, BlxzSync sync){
        this.context=context;
        this.sync=sync;
        // Created once per presenter, so repeated getData calls show and dismiss the same dialog.
        dialog = new DialogNew(context,"");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddb_url_r_e + "api/transact_notice/transact_notice/");
        // An empty string is sent when no sid has been stored.
        String sid = SharedPreferenceHelper.getString(context,"sid","");
        requestParams.addBodyParameter("sid",sid);
        Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
        x.http().get(requestParams, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Decryption or parse exceptions are caught and printed, so the sync then gets
                // neither onSuccess nor onFail.
                try {
                    if (result.getCode() == 0) {
                        BlxzBean bean = new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult()),
                                new TypeToken<BlxzBean>() {
                                }.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors and cancellation reach no sync method; the caller only sees the
            // dialog close.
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
}
