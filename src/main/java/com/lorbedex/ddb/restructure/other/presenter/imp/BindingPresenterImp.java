/*
 * Sends a phone binding request and reports the outcome to a BindingSync. bindingPhone shows a
 * progress dialog, then posts the phone, a signature and the WxBean openid. A reply with code 0 is
 * turned into a User.UserData for sync.onSuccess; any other code, an error or a cancellation goes
 * to sync.onFail. The dialog is dismissed once the request finishes.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.WxBean;
import com.lorbedex.ddb.restructure.other.presenter.BindingPresenter;
import com.lorbedex.ddb.restructure.other.sync.BindingSync;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BindingPresenterImp implements BindingPresenter {
    private BindingSync sync;
    private Context context;
    private ScyDialog dialog;
    public BindingPresenterImp(Context context, BindingSync sync) {
        this.context=context;
        this.sync=sync;
        // One dialog is built per presenter and reused for each call.
        dialog = new ScyDialog(context, "绑定中...");
    }

    @Override
    public void bindingPhone(String phone, String code,WxBean data) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        params.addBodyParameter("s", "/index/index/wx_login2");
        params.addBodyParameter("phone", phone);
        // Only the hash of the phone followed by the code is sent; the code is not sent as a
        // separate parameter.
        params.addBodyParameter("sign", PublicUtil.md5(phone + code));
        params.addBodyParameter("wx_token", data.getOpenid());
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // The untyped result is serialized back to JSON and parsed again to get a
                    // typed User.UserData. This local data shadows the WxBean parameter.
                    User.UserData data = new Gson().fromJson(new Gson().toJson(result.getResult()), new TypeToken<User.UserData>() {
                    }.getType());
                    sync.onSuccess(data);
                } else {
                    sync.onFail(result.getMessage());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors get a fixed failure text for the caller, and the exception is only
                // logged.
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }
            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the dialog is closed in
                // every case.
                dialog.dismiss();
            }
        });
    }
}
