/*
 * Loads one order's details by posting the stored sid and the order id to order/order_xq through
 * xUtils, and passes the outcome to the PhotographyOrderDetailsSync. Unlike its sibling presenters
 * it keeps no dialog, so any loading indicator is left to the caller.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.PhotographyOrderDetailsBean;
import com.lorbedex.ddb.restructure.main.presenter.PhotographyOrderDetailsPresenter;
import com.lorbedex.ddb.restructure.main.sync.PhotographyOrderDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PhotographyOrderDetailsPresenterImp implements PhotographyOrderDetailsPresenter {
    private PhotographyOrderDetailsSync sync;
    private Context context;

    public PhotographyOrderDetailsPresenterImp(Context context, PhotographyOrderDetailsSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(String oId) {
        // The order id is sent as order_id in the form body, alongside the sid read from shared
        // preferences with an empty-string default.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"order/order_xq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", oId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<PhotographyOrderDetailsBean>>() {
            @Override
            public void onSuccess(Result<PhotographyOrderDetailsBean> result) {
                // Code 0 hands the result to onSuccess. Any other code, an error or a cancellation
                // ends in onFail, so the view receives one of the two callbacks per request.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors and cancellations give the view only the fixed "失败" text; the details go
                // to the log.
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            // Left empty because there is no dialog to close.
            @Override
            public void onFinished() {

            }
        });
    }
}
