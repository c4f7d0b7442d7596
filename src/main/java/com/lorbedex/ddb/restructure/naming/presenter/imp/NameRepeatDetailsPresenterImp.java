/*
 * Runs a duplicate-name query for one name against the samename/duplicate_query endpoint,
 * authenticated by the sid held in SharedPreferences. A ScyDialog created in the constructor is
 * shown for the call and dismissed as soon as a response arrives. A code of "0" makes Gson parse
 * the result member into a NameRepeatDetailsBean for sync.onSuccess. Any other code passes the
 * server's message to sync.onFail, and a parse error passes a fixed text.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameRepeatDetailsPresenter;
import com.lorbedex.ddb.restructure.naming.sync.NameRepeatDetailsSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class NameRepeatDetailsPresenterImp implements NameRepeatDetailsPresenter {

    private Context context;
    private NameRepeatDetailsSync sync;
    private ScyDialog dialog;

    public NameRepeatDetailsPresenterImp(Context context, NameRepeatDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getdata(String name) {
        dialog.show();
        // The name is concatenated into the query string exactly as received, so whatever
        // characters it contains reach the URL unchanged.
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "samename/duplicate_query?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&name=" +
                name, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request req, JsonHelper.JsonNode json) {
                dialog.dismiss();
                // A string comparison on code means a missing code falls to the else branch, which
                // forwards the message member.
                if (json.toString("code", "").equals("0")) {
                    try {
                        Gson gsonObj = new Gson();
                        // The TypeToken gives Gson the target type; the result member is read as a
                        // string and parsed separately from the outer response.
                        NameRepeatDetailsBean nameRepeatDetailsBean = gsonObj.fromJson(json.toString("result", ""), new TypeToken<NameRepeatDetailsBean>() {
                        }.getType());
                        sync.onSuccess(nameRepeatDetailsBean);
                    } catch (Exception e) {
                        e.getMessage();
                        // The exception text is not passed on; the sync always gets the same fixed
                        // failure string here.
                        sync.onFail("解析异常");
                    }
                } else {
                    sync.onFail(json.toString("message", ""));
                }
            }
        });
    }
}
