/*
 * Fetches the list of app modules for the current session with HttpHelper.Get and hands it to
 * AllModularSync. The stored session id is appended to the URL as a query parameter. When "code"
 * reads "0", the JSON "result" field is parsed with Gson into a list of AllModularBean; otherwise
 * the "message" field goes to sync.onFail. The loading dialog shown at the start is dismissed as
 * soon as doReady runs, before either branch.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.AllModularBean;
import com.lorbedex.ddb.restructure.main.presenter.AllModularPresenter;
import com.lorbedex.ddb.restructure.main.sync.AllModularSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class AllModularPresenterImp implements AllModularPresenter {
    private Context context;
    private AllModularSync sync;
    private ScyDialog dialog;
    public AllModularPresenterImp(Context context, AllModularSync sync) {
        this.context=context;
        this.sync=sync;
        dialog=new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_more_app.php?sid=" + SharedPreferenceHelper.getString(context, "sid",""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                dialog.dismiss();
                if(result.toString("code", "").equals("0")) {

                    try {
                        Gson gson=new Gson();
                        // The anonymous TypeToken subclass keeps the List element type at runtime,
                        // so Gson builds AllModularBean items rather than generic maps.
                        List<AllModularBean>list=gson.fromJson(result.toString("result",""), new TypeToken<List<AllModularBean>>(){}.getType());
                        sync.onSuccess(list);
                    }catch (Exception e){
                        e.getMessage();
                    }
                }else{
                    sync.onFail(result.toString("message", ""));
                }
            }
        });
    }
}
