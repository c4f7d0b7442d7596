/*
 * Requests one page of state-change records with a GET to user/wb_babychange.php and hands the
 * parsed StateChangeBean to the StateChangeSync together with the caller's upOrDown value. A code
 * of "0" means success; any other code reports the message field through onFail.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.StateChangeBean;
import com.lorbedex.ddb.restructure.main.presenter.StateChangePresenter;
import com.lorbedex.ddb.restructure.main.sync.StateChangeSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class StateChangePresenterImp implements StateChangePresenter {
    private Context context;
    private StateChangeSync sync;

    public StateChangePresenterImp(Context context, StateChangeSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(int index, String id, String type, int upOrDown) {
        // The parameters fill the query by position: index becomes page, the id argument becomes
        // type, and the type argument becomes id. Each is appended as raw text without URL
        // encoding.
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_babychange.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&page=" + index + "&type=" + id + "&id=" + type,
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (data.toString("code", "").equals("0")) {
                            try {
                                StateChangeBean stateChangeBean = new Gson().
                                        fromJson(data.toString("result", ""),
                                                new TypeToken<StateChangeBean>() {
                                                }.getType());
                                // upOrDown is never sent to the server; it is only passed back to
                                // the view with the result. If Gson fails to parse, the exception
                                // is caught and neither callback runs.
                                sync.onSuccess(stateChangeBean, upOrDown);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            sync.onFail(data.toString("message", ""));
                        }
                    }
                });
    }

}
