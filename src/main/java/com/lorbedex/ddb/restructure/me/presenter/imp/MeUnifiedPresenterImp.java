/*
 * Fetches the data for the personal index screen with one GET. The request carries the stored
 * session id and a fixed module_version value. On server code 0 the parsed MeUnifiedBean goes to
 * the MeUnifiedSync's onSuccess. Other codes send the server's message to onFail, and errors or
 * cancels send a fixed failure text. No progress dialog is created, so this presenter shows
 * nothing while the request runs.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MeUnifiedBean;
import com.lorbedex.ddb.restructure.me.presenter.MeUnifiedPresenter;
import com.lorbedex.ddb.restructure.me.sync.MeUnifiedSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MeUnifiedPresenterImp implements MeUnifiedPresenter {
    private Context context;
    private MeUnifiedSync sync;

    public MeUnifiedPresenterImp(Context context, MeUnifiedSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData() {
        String getURL = HttpHelper.ddbUrlCB + "personal/personal/index";
        RequestParams getParams = new RequestParams(getURL);
        // An empty string is sent when no session id is stored.
        getParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The version is sent as a string, and the server decides what this value selects.
        getParams.addBodyParameter("module_version","4");
        Miscs.log("Http Get completeUrl:", getParams.toString(), 4);

        x.http().get(getParams, new Callback.CommonCallback<Result<MeUnifiedBean>>() {
            @Override
            public void onSuccess(Result<MeUnifiedBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            // Nothing is held open here, because this presenter has no dialog. Errors and cancels
            // are already reported in their own callbacks.
            @Override
            public void onFinished() {

            }
        });
    }
}
