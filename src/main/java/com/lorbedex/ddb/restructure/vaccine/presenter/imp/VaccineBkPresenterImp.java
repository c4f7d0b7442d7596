/*
 * Loads one page of vaccine articles from getarticlelist.php through HttpHelper.Get and hands the
 * parsed list to VaccineBkSync. Unlike the other presenters it shows no dialog and reads the reply
 * as a JsonHelper node instead of a typed Result.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccKpBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineBkPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineBkSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class VaccineBkPresenterImp implements VaccineBkPresenter {
    private Context context;
    private VaccineBkSync sync;

    public VaccineBkPresenterImp(Context context, VaccineBkSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(int i) {
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getarticlelist.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&page="+i+"&size=10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                String message, code;
                code = node.toString("code", "");
                // code is compared as a string, so only "0" counts as success.
                if (code.equals("0")) {
                    try {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic List type so Gson builds VaccKpBean
                        // items; an empty result string makes Gson return null rather than an
                        // empty list.
                        List<VaccKpBean> d = gson.fromJson(node.toString("result", ""), new TypeToken<List<VaccKpBean>>() {
                        }.getType());
                        sync.onSuccess(d);
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = node.toString("message", "");
                        sync.onFail(message);
                    }
                } else {
                    message = node.toString("message", "");
                    sync.onFail(message);
                }
            }
        });
    }
}
