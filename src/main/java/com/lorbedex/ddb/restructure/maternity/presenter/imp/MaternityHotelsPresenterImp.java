/*
 * Loads the month-center list. getData shows a loading dialog and sends a GET to monthCenterIndex
 * with the session id and a city code. It reports through MaternityHotelsSync. Code 0 passes a
 * MaternityHotelsBean, with its image prefix and entry list for RankingAdapter, to onSuccess.
 * Other codes send the server message to onFail, and errors and cancellation send a fixed text.
 */
package com.lorbedex.ddb.restructure.maternity.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.maternity.entity.MaternityHotelsBean;
import com.lorbedex.ddb.restructure.maternity.presenter.MaternityHotelsPresenter;
import com.lorbedex.ddb.restructure.maternity.sync.MaternityHotelsSync;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MaternityHotelsPresenterImp implements MaternityHotelsPresenter {
    private Context context;
    private MaternityHotelsSync sync;
    private ScyDialog dialog;

    public MaternityHotelsPresenterImp(Context context, MaternityHotelsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context,"加载中...");
    }


    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"monthCenterIndex");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The city code is a fixed literal, so every call asks for the same city whatever the
        // user's location.
        params.addBodyParameter("cities_code", "22010000");
        x.http().get(params, new Callback.CommonCallback<Result<MaternityHotelsBean>>() {
            @Override
            public void onSuccess(Result<MaternityHotelsBean> s) {
                if (s.getCode() == 0) {
                    sync.onSuccess(s.getResult());
                } else {
                    // The server's own message is passed on, so the sync shows whatever text the
                    // backend returns.
                    sync.onFail(s.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Called after success, error or cancellation alike, so the dialog never stays
                // open.
                dialog.dismiss();
            }
        });
    }
}
