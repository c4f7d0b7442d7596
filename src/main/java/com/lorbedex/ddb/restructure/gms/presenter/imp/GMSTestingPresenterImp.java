/*
 * Loads screen data and submits a new order with a chosen pay type, reporting both to the sync
 * listener. Each call posts the stored session sid through xUtils and keeps its own dialog open
 * from just before the request until onFinished. xUtils calls onFinished after success, error or
 * cancellation. A reply succeeds only with code 0. Other codes pass the server's message to
 * onFail, while errors and cancellations pass a fixed text.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GmsTestingBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSTestingPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSTestingSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSTestingPresenterImp implements GMSTestingPresenter {

    private GMSTestingSync sync;
    private Context context;

    /**
     * dialog covers getData and dialog1 covers pay. Both are built once in the constructor from
     * the given context.
     */
    private ScyDialog dialog,dialog1;

    public GMSTestingPresenterImp(Context context, GMSTestingSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
        dialog1 = new ScyDialog(context, "创建订单...");
    }

    @Override
    public void getData() {

        dialog.show();

        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/gms/gms");
        // An empty sid is used when none is stored, and the request is still sent.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<GmsTestingBean>>() {
            @Override
            public void onSuccess(Result<GmsTestingBean> result) {
                // Code 0 hands the parsed bean to onSuccess, and any other code sends the server's
                // message to onFail.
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

        // This endpoint is posted gms_id and pay_type, and its reply is read as the same pay
        // response bean used by the other pay calls.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order/add_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("gms_id", id);
        params.addBodyParameter("pay_type", payType);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode() == 0) {
                    // The pay response goes to onPaySuccess, which is separate from the onSuccess
                    // used by getData.
                    sync.onPaySuccess(result.getResult());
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
                // A cancellation is reported through onFail like an error, so the caller sees one
                // failure path.
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // Dismisses the order dialog after success, error or cancellation alike.
                dialog1.dismiss();
            }
        });

    }

}
