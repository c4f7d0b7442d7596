/*
 * Loads the list of modules for editing with HttpHelper.Get and shows a loading dialog until the
 * reply is handled. Gson parses the reply's "result" field into a list of AllModularBean, which
 * goes to EditModularSync.onSuccess. A code other than "0" sends the server message to onFail
 * instead.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import com.lorbedex.ddb.restructure.main.presenter.EditModularPreserter;
import com.lorbedex.ddb.restructure.main.sync.EditModularSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class EditModularPreserterImp implements EditModularPreserter{

    private Context context;

    private EditModularSync sync;

    private ScyDialog loadDialog;

    public EditModularPreserterImp(Context context, EditModularSync sync){
        this.context=context;
        this.sync=sync;
        loadDialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        loadDialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl+"user/wb_more_app2.php?sid="+SharedPreferenceHelper.getString(context, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The dialog is dismissed before the code is checked, so it closes on both the
                // success and the failure branch.
                loadDialog.dismiss();
                if (json.toString("code", "").equals("0")) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic List<AllModularBean>
                        // type, which a plain class literal would lose to erasure.
                        List<AllModularBean> list = new Gson().fromJson(json.toString("result", ""), new TypeToken<List<AllModularBean>>() {
                        }.getType());
                        sync.onSuccess(list);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    sync.onFail(json.toString("message", ""));
                }
            }
        });
    }
}
