/*
 * Loads payment page data for the session and places a payment order, reporting both through one
 * GoOrderPayGmsSync. getData posts the session id and passes a GoOrderPayGmsBean to onSuccess. pay
 * posts the order id and the payment type, and passes the returned AlipayBean to onSuccessPay.
 * Both methods share one DialogNew, shown at the start of each call and dismissed in onFinished.
 * Both also route server rejections, network errors and cancellation to the same onFail.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GoOrderPayGmsBean;
import com.lorbedex.ddb.restructure.gms.presenter.GoOrderPayGmsPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GoOrderPayGmsSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoOrderPayGmsPresenterImp implements GoOrderPayGmsPresenter {

    private Context context;
    private GoOrderPayGmsSync sync;
    /**
     * Shared by getData and pay; if the two requests overlap, the first one to finish calls
     * dismiss while the other is still running.
     */
    private DialogNew dialog;

    public GoOrderPayGmsPresenterImp(Context context, GoOrderPayGmsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        // Only the session id is posted; the reply is parsed into a Result holding a
        // GoOrderPayGmsBean.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_two/PayShow");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<GoOrderPayGmsBean>>() {
            @Override
            public void onSuccess(Result<GoOrderPayGmsBean> result) {
                // Code 0 hands the page bean on; any other code forwards the server's message.
                if (result.getCode() == 0) {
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
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void pay(String gmsId, String payType) {
        // Shows the shared dialog before posting; onFinished closes it whatever the outcome.
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_two/PayOrder");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("gms_id", gmsId);
        // Appending an empty string leaves a non-null payType unchanged, and turns a null into the
        // text "null" instead of dropping the field.
        params.addBodyParameter("pay_type", payType + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode() == 0) {
                    // Payment results go to onSuccessPay, kept apart from getData's onSuccess. A
                    // network failure in either method reaches onFail with the same fixed text, so
                    // that text alone does not show which request failed.
                    sync.onSuccessPay(result.getResult());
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
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so each pay call closes the dialog it
                // opened.
                dialog.dismiss();
            }
        });
    }
}
