/*
 * Fetches the naming history list for the current sid through HttpHelper.Get, with type fixed at 2
 * in the query string. It uses Gson to turn the result/list node into NameHistoryBean objects and
 * hands them to the sync callback. The loading dialog is dismissed first in doReady, before the
 * code is checked, so it closes whatever the outcome.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.NameHistoryBean;
import com.lorbedex.ddb.restructure.naming.presenter.BabyNameHistoryPresenter;
import com.lorbedex.ddb.restructure.naming.sync.BabyNameHistorySync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class BabyNameHistoryPresenterImp implements BabyNameHistoryPresenter {

    private Context context;
    private ScyDialog dialog;
    private BabyNameHistorySync sync;

    public BabyNameHistoryPresenterImp(Context context, BabyNameHistorySync sync){
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        // The query string is built by plain concatenation; for example, a stored sid of abc gives
        // ...name_history_list?sid=abc&type=2.
        final String path = HttpHelper.ddbUrlWB_New+"samename/name_history_list?sid="
                + SharedPreferenceHelper.getString(context, "sid", "") + "&type=" +2;
        HttpHelper.Get(path , new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                dialog.dismiss();
                String code = data.toString("code", "");
                // The code is compared as a string, so only a literal "0" counts as success.
                if (code.equals("0")) {
                    try {
                        Gson gson = new Gson();
                        List<NameHistoryBean> list = gson.fromJson(data.toString("result/list", ""),
                                new TypeToken<List<NameHistoryBean>>(){}.getType());
                        sync.onSuccess(list);
                    }catch (Exception e){
                        sync.onFail("获取失败");
                        e.printStackTrace();
                    }
                } else {
                    sync.onFail("获取失败");
                }
            }
        });
    }
}
