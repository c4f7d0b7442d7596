/*
 * Sends two identifiers for the current session to the server with xUtils POSTs. setData posts a
 * registration id and does not act on the reply. saveToken posts a token. When the server returns
 * code 0, saveToken hands both that token and the returned list of RongUserBean to
 * MainNewSync.onTokenSuccess. Neither method shows a dialog.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.RongUserBean;
import com.lorbedex.ddb.restructure.main.presenter.MainNewPresenter;
import com.lorbedex.ddb.restructure.main.sync.MainNewSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainNewPresenterImp implements MainNewPresenter{

    private Context context;

    private MainNewSync sync;

    public MainNewPresenterImp(Context context,MainNewSync sync){
        this.context=context;
        this.sync=sync;
    }

    @Override
    public void setData(String registration_id) {
        // The route is appended to the base URL. The sid, id and a fixed type value go in the form
        // body.
        String url = HttpHelper.ddbUrlCB + "doctorURegistrationId";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("registration_id", registration_id);
        params.addBodyParameter("type", "1");

        Miscs.log("Http Get completeRegistrationID:", params.toString(), 4);

        // All four callbacks are empty, so the caller gets no signal of success or failure from
        // this request.
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void saveToken(String token) {
        String url = HttpHelper.ddbUrlCB + "doctorURyToken";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "2");

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        // The callback's generic type tells xUtils to parse the reply's result as a list of
        // RongUserBean.
        x.http().post(params, new Callback.CommonCallback<Result<List<RongUserBean>>>() {
            @Override
            public void onSuccess(Result<List<RongUserBean>> res) {
                if (res.getCode() == 0) {
                    // The caller's token is passed back together with the server's list, so the
                    // sync receives it only after the server has accepted it.
                    sync.onTokenSuccess(token,res.getResult());
                } else {
                    sync.onFail(res.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation both send the same fixed failure text to onFail and log
                // the exception message.
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
