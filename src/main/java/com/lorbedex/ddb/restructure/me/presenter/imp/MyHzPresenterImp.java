/*
 * Fetches a MyHzBean from api/idoctor_baby on the ddb_url_r_e host and reports it to a MyHzSync
 * listener. getData shows the dialog and sends the stored sid. A response with code 0 carries its
 * payload as a string, which is decrypted with CXAESUtil and then parsed into MyHzBean with Gson
 * before onSuccess is called. Non-zero codes, transport errors and cancellations go to onFail, and
 * onFinished closes the dialog after any outcome.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyHzBean;
import com.lorbedex.ddb.restructure.me.presenter.MyHzPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyHzSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyHzPresenterImp implements MyHzPresenter {
    private Context context;
    private MyHzSync sync;
    private DialogNew dialog;

    public MyHzPresenterImp(Context context, MyHzSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }


    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_baby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The result is typed as a plain String because it must be decrypted before it can be
        // parsed as JSON.
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> json) {
                // An exception from decryption or parsing is caught and printed here; in that case
                // neither onSuccess nor onFail is called, although onFinished still dismisses the
                // dialog.
                try {
                    if (json.getCode() == 0) {
                        // the result payload arrives AES-encrypted
                        String response = CXAESUtil.decrypt("YOUR_AES_KEY_16B", json.getResult());
                        Gson gson = new Gson();
                        // The anonymous TypeToken captures MyHzBean as the target type; because
                        // MyHzBean is not generic this behaves like passing the class itself.
                        MyHzBean error = gson.fromJson(response, new TypeToken<MyHzBean>() {
                        }.getType());
                        sync.onSuccess(error);
                    } else {
                        sync.onFail(json.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors and cancellations give the listener only the fixed "失败" (failure) text.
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
