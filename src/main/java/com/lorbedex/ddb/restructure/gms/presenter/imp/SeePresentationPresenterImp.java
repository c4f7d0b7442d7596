/*
 * Fetches the report for one order and hands the parsed SeePresentationBean to a
 * SeePresentationSync. getData shows a loading dialog and posts the session id with the order id
 * to the report endpoint, and the dialog is dismissed in onFinished after any outcome. Code 0
 * sends the bean to onSuccess. Any other code sends the server's message to onFail, and network
 * errors or cancellation send a fixed failure text.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.SeePresentationBean;
import com.lorbedex.ddb.restructure.gms.presenter.SeePresentationPresenter;
import com.lorbedex.ddb.restructure.gms.sync.SeePresentationSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SeePresentationPresenterImp implements SeePresentationPresenter {

    private Context context;
    private SeePresentationSync sync;
    private DialogNew dialog;

    public SeePresentationPresenterImp(Context context, SeePresentationSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(String orderId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_two/LookReport");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The order id is forwarded unchanged with no check, and the session id above falls back
        // to an empty string when none is stored.
        params.addBodyParameter("order_id", orderId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<SeePresentationBean>>() {
            @Override
            public void onSuccess(Result<SeePresentationBean> result) {
                // A code of 0 is the only success path, and the report bean is passed on without a
                // null check.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                // Only the log sees the exception; the sync always gets the same fixed text for
                // errors and cancellation.
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // The dialog is dismissed once per request here rather than in each outcome
                // callback.
                dialog.dismiss();
            }
        });
    }
}
