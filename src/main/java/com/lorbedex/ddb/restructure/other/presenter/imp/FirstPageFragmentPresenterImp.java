/*
 * Fetches two sets of first-page data from the server and passes each result to the
 * FirstPageFragmentSync given at construction. Both requests add the "sid" saved in shared
 * preferences to the query string, or an empty string when none is stored. A reply whose "code"
 * field equals "0" has its "result" field parsed with Gson into a bean. Any other code sends the
 * reply's "message" to onFail. getData feeds onSuccess and getDataDown feeds onSuccessDown, and
 * the two share no state except the dialog, so they can run in either order.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageFragmentPresenter;
import com.lorbedex.ddb.restructure.main.sync.FirstPageFragmentSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class FirstPageFragmentPresenterImp implements FirstPageFragmentPresenter{

    /**
     * Built once per presenter, and getDataDown dismisses it when its reply arrives.
     */
    private ScyDialog progressDialog;

    public FirstPageFragmentPresenterImp(Context context,FirstPageFragmentSync sync){
        this.context = context;
        this.sync = sync;
        progressDialog = new ScyDialog(context, "加载中...");
    }

    private Context context;
    private FirstPageFragmentSync sync;

    @Override
    public void getData() {
        // The query string is built by concatenation, so the stored sid goes into the URL exactly
        // as it is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_babyinfo.php?sid=" +
                SharedPreferenceHelper.getString(context, "sid", "")
                , null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode response) {
                        if (response.toString("code", "").equals("0")) {
                            try {
                                // The anonymous TypeToken subclass carries the target type, and
                                // for a plain class like FirstPageBean it resolves to the same
                                // type as passing the class itself.
                                FirstPageBean json = new Gson().fromJson(response.toString("result", ""),
                                        new TypeToken<FirstPageBean>() {
                                        }.getType());
                                sync.onSuccess(json);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            sync.onFail(response.toString("message", ""));
                        }
                    }
                });
    }

    @Override
    public void getTitleDown() {

    }

    @Override
    public void getDataDown() {
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_hot_artice.php?sid=" +
                        SharedPreferenceHelper.getString(context, "sid", "")
                , null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode response) {
                         // Dismissed before the code check, so the dialog closes on both the
                         // success path and the failure path.
                         progressDialog.dismiss();
                        if (response.toString("code", "").equals("0")) {
                            try {
                                FirstPageDownBean json = new Gson().fromJson(response.toString("result", ""),
                                        new TypeToken<FirstPageDownBean>() {
                                        }.getType());
                                sync.onSuccessDown(json);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            sync.onFail(response.toString("message", ""));
                        }
                    }
                });
    }

}
