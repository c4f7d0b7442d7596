/*
 * Saves the user's personal details to the server. save serializes the whole UserInfoBean with
 * Gson, wraps that JSON text in a JsonHelper.JsonNode and posts it to the add-person-info
 * endpoint. A "code" of "0" forwards the reply's "message" to onSuccess, and any other code
 * forwards it to onFail.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.lorbedex.ddb.restructure.other.entity.UserInfoBean;
import com.lorbedex.ddb.restructure.other.presenter.IdentityPresenter;
import com.lorbedex.ddb.restructure.other.sync.IdentitySync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class IdentityPresenterImp implements IdentityPresenter{

    private IdentitySync sync;
    private Context context;
    private ScyDialog progressDialog;

    /**
     * Takes the sync before the context, which is the reverse of the other presenters'
     * constructors.
     */
    public IdentityPresenterImp(IdentitySync identitySync, Context context){
        this.sync = identitySync;
        this.context = context;
        progressDialog = new ScyDialog(context, "保存中...");
    }

    @Override
    public void save(UserInfoBean user) {
        progressDialog.show();
        Gson gson = new Gson();
        String perem = gson.toJson(user);
        Miscs.log("Http Get completePerems:", perem, 4);
        HttpHelper.Post(HttpHelper.ddbUrl + "user/wb_addperson_info.php", new JsonHelper.JsonNode(perem), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                if (response.toString("code", "").equals("0")) {
                    sync.onSuccess(response.toString("message",""));
                } else {
                    sync.onFail(response.toString("message",""));
                }
                // Dismissed after the callback, so the dialog is still showing while onSuccess or
                // onFail runs.
                progressDialog.dismiss();
            }
        });
    }
}
