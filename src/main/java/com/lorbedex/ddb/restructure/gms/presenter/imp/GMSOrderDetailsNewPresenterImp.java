/*
 * Fetches one order's details and asks the server for payment data for that order. Both calls send
 * a form POST through xUtils and report back through the sync listener passed in at construction.
 * Each call reads the session sid from shared preferences and shows the shared dialog before the
 * request. The dialog is hidden in onFinished, which xUtils runs after success, error or
 * cancellation. A reply counts as success only when its code is 0. Any other code, a network error
 * or a cancellation becomes onFail.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GMSOrderDetailsNewBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderDetailsNewPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderDetailsNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSOrderDetailsNewPresenterImp implements GMSOrderDetailsNewPresenter {

    /**
     * Receives every outcome. Detail results go to onSuccess, pay results go to onSuccessPay, and
     * all failures go to onFail.
     */
    private GMSOrderDetailsNewSync sync;
    private Context context;

    /**
     * Built once in the constructor and reused by both requests, so the context passed in must be
     * able to host a dialog.
     */
    private DialogNew dialog;

    public GMSOrderDetailsNewPresenterImp(Context context, GMSOrderDetailsNewSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(String orderNo) {

        dialog.show();

        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order_two/OrderXq");
        // Falls back to an empty string when no sid is stored, and the request is sent anyway.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", orderNo);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<GMSOrderDetailsNewBean>>() {
            @Override
            public void onSuccess(Result<GMSOrderDetailsNewBean> result) {
                // Code 0 is the only success case. For any other code, the server's own message is
                // passed to onFail unchanged.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error carries no server message, so a fixed text is reported and the
                // exception goes to the log.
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
                // Runs after every outcome, so the dialog never stays open after a reply, an error
                // or a cancellation.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void pay(String order_no, String pay_type) {

        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order_two/WaitPay");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", order_no);
        // Concatenating with an empty string sends a null pay type as the text "null" rather than
        // throwing.
        params.addBodyParameter("pay_type", ""+pay_type);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode() == 0) {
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

}
