/*
 * Logs a user in either with phone and password or with a verification value, both by GET to the
 * HttpHelper base. The parsed User.UserData or the server message goes to a LoginSync. Each call
 * shows the loading dialog and dismisses it as soon as the reply arrives. A "code" of "0" parses
 * the "result" field with Gson, and any other code forwards "message" to onFail.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.other.presenter.LoginPresenter;
import com.lorbedex.ddb.restructure.other.sync.LoginSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.UUID;

import okhttp3.Request;

public class LoginPresenterImp implements LoginPresenter{

    private LoginSync sync;
    private Context context;
    private DialogNew loadingDialog;

    public LoginPresenterImp(Context context,LoginSync loginSync){
        this.sync = loginSync;
        this.context = context;
        loadingDialog = new DialogNew(context,"");
    }

    //账号密码登录
    @Override
    public void loginPw(String phone, String password) {
        loadingDialog.show();
        // A new random UUID is made for each call and sent as the salt parameter, so the server
        // can repeat the hashing below.
        String salt = UUID.randomUUID().toString();
        final String MD5_Salt = "<PASSWORD_SALT>";
        // The trimmed password is hashed with the fixed salt, then hashed again with the per-call
        // salt to give the pwd value. The sign is the hash of phone, pwd value and per-call salt
        // joined in that order, so changing any step or the order breaks the server's check.
        String md5ZeF = PublicUtil.md5(password.trim() + MD5_Salt);
        String test = PublicUtil.md5(md5ZeF + salt);
        String PHP_Pasw = PublicUtil.md5(phone + test + salt);
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_login.php?uid=" + phone + "&pwd=" + test + "&sign=" + PHP_Pasw + "&salt="+salt, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                loadingDialog.dismiss();
                if (response.toString("code", "").equals("0")) {
                    User.UserData json = new Gson().fromJson(response.toString("result", ""),
                            new TypeToken<User.UserData>() {
                            }.getType());
                    sync.onSuccess(json);
                } else {
                    sync.onFail(response.toString("message", ""));
                }
            }
        });
    }

    //验证码登录
    @Override
    public void loginCd(String uid, String md5sum1) {
        loadingDialog.show();
        // The sign is the hash of the phone followed by md5sum1, and md5sum1 is never sent on its
        // own, only inside the sign.
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_codelogin.php?phone=" + uid + "&sign=" + PublicUtil.md5(uid + md5sum1), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                loadingDialog.dismiss();
                if (response.toString("code", "").equals("0")) {
                    User.UserData json = new Gson().fromJson(response.toString("result", ""),
                            new TypeToken<User.UserData>() {
                            }.getType());
                    sync.onSuccess(json);
                } else {
                    sync.onFail(response.toString("message", ""));
                }
            }
        });
    }

}
