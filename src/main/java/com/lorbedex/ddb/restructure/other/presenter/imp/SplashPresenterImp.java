/*
 * Fetches start-up banner data and hands it to a SplashSync. getData posts the stored sid to the
 * start_banner path through xUtils, which parses the body into a Result of SplashBean. Code 0
 * delivers the payload to onSuccess, any other code sends the server message to onFail, and errors
 * or cancellation send fixed failure text.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.other.entity.SplashBean;
import com.lorbedex.ddb.restructure.other.presenter.SplashPresenter;
import com.lorbedex.ddb.restructure.other.sync.SplashSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SplashPresenterImp implements SplashPresenter{

    private Context context;
    private SplashSync sync;

    public SplashPresenterImp(Context context, SplashSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData() {
        // Uses the ddbUrlCB base, not the ddbUrlLx base that the activity presenters use.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/index/start_banner");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // Unlike the other xUtils presenters, this one shows no dialog, so onFinished has nothing
        // to close.
        x.http().post(params, new Callback.CommonCallback<Result<SplashBean>>() {
            @Override
            public void onSuccess(Result<SplashBean> result) {
                if (result.getCode()==0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
