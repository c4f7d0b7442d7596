/*
 * Loads screen data and posts an order for payment, each through an xUtils form POST carrying the
 * stored session sid. getData and pay each own a separate dialog. Each dialog is shown before its
 * request and dismissed in onFinished, which xUtils calls after success, error or cancellation.
 * Code 0 leads to onSuccess or onPaySuccess. Any other code, an error or a cancellation leads to
 * onFail with either the server's message or a fixed text.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GmsTestingNewBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSTestingNewPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSTestingNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSTestingNewPresenterImp implements GMSTestingNewPresenter {

    private GMSTestingNewSync sync;
    private Context context;

    /**
     * Two dialogs give each call its own text. Both are built in the constructor and reused on
     * later calls.
     */
    private ScyDialog dialog,dialog1;

    public GMSTestingNewPresenterImp(Context context, GMSTestingNewSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
        dialog1 = new ScyDialog(context, "创建订单...");
    }

    @Override
    public void getData() {

        // Shown before the request is built so it covers the whole round trip until onFinished
        // hides it.
        dialog.show();

        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/gms/gms1");
        // This request carries only the sid, so its result depends on the stored session alone.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<GmsTestingNewBean>>() {
            @Override
            public void onSuccess(Result<GmsTestingNewBean> result) {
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
            public void onCancelled(Callback.CancelledException cex) {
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
    public void pay(String id, String payType) {

        dialog1.show();

        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order_two/PayOrder");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The id argument is sent under the key gms_id rather than as an order id.
        params.addBodyParameter("gms_id", id);
        params.addBodyParameter("pay_type", payType);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode() == 0) {
                    // The pay response bean goes to onPaySuccess unchanged.
                    sync.onPaySuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure has no server message, so a fixed text is reported and the
                // exception is logged.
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
                // Runs after every outcome, so the order dialog always closes once the request
                // ends.
                dialog1.dismiss();
            }
        });

    }

}
