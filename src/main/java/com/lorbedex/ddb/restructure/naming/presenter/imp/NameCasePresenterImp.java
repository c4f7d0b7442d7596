/*
 * Fetches the case index from the babyCaseIndex endpoint under the session id stored in
 * SharedPreferences, showing a ScyDialog while the request runs. The dialog is built once in the
 * constructor and reused by every getData call. The response's code decides the path: "0" has Gson
 * turn the result member into a NameCaseRetBean for sync.onSuccess, and any other code sends the
 * server's message to sync.onFail.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.naming.entity.NameCaseRetBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameCasePresenter;
import com.lorbedex.ddb.restructure.naming.sync.NameCaseSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class NameCasePresenterImp implements NameCasePresenter {

    private Context context;
    private NameCaseSync sync;
    /**
     * Created in the constructor rather than per call, so repeated getData calls show and dismiss
     * the same dialog instance.
     */
    private ScyDialog dialog;

    public NameCasePresenterImp(Context context, NameCaseSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrlCB + "babyCaseIndex?sid=" + SharedPreferenceHelper.getString(context, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request req, JsonHelper.JsonNode json) {
                // Dismissed before the code check, so the dialog closes on both the success and
                // the failure path of a delivered response.
                dialog.dismiss();
                // The code is compared as text, so a response with no code member takes the else
                // branch and reports the message.
                if(json.toString("code","").equals("0")){
                    try {
                        Gson gsonObj = new Gson();
                        NameCaseRetBean resultBean = gsonObj.fromJson(json.toString("result", ""), new TypeToken<NameCaseRetBean>() {}.getType());
                        sync.onSuccess(resultBean);
                    } catch (Exception e) {
                        e.getMessage();
                        // Any Gson failure is reported with this fixed text instead of the
                        // exception's message.
                        sync.onFail("解析异常");
                    }
                } else {
                    sync.onFail(json.toString("message",""));
                }
            }
        });
    }
}
