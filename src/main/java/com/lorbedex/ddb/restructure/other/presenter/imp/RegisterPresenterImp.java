/*
 * Sends a request to the same password-update endpoint that ForgetPresenterImp uses, handling it
 * the same way. login puts uid, pwd and sign straight into the query string and shows the saving
 * dialog until the reply arrives. A "code" of "0" calls onSuccess and any other code calls onFail,
 * each with fixed text instead of the server's message.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.restructure.other.presenter.RegisterPresenter;
import com.lorbedex.ddb.restructure.other.sync.RegisterSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class RegisterPresenterImp implements RegisterPresenter{

    private Context context;
    private RegisterSync sync;
    boolean isOk = false;
    private ScyDialog progressDialog;

    public RegisterPresenterImp(Context context, RegisterSync specialForgetSync){
        this.context = context;
        this.sync = specialForgetSync;
        progressDialog = new ScyDialog(context, "保存中...");
    }


    @Override
    public void login(String UID, String pwd, String PHP_Pasw) {
        progressDialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl+"user/wb_updatepass.php?uid="+UID+"&pwd="+pwd+"&sign="+PHP_Pasw, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                progressDialog.dismiss();
                if (response.toString("code", "").equals("0")) {
                    sync.onSuccess("成功");
                } else {
                    sync.onFail("失败");
                }
            }
        });
    }
}
