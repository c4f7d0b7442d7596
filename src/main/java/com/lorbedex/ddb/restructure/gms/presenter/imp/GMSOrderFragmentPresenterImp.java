/*
 * Serves an order list. getData requests one page of orders of a given type, and pay asks the
 * server for payment data for a single order. Both post the stored session sid through xUtils,
 * report to the same sync listener and treat code 0 as the only success. Only pay shows a dialog.
 * It is shown before the request and dismissed in onFinished, which xUtils runs after success,
 * error or cancellation, so it closes on every outcome.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GmsOrderFragmentBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderFragmentPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderFragmentSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSOrderFragmentPresenterImp implements GMSOrderFragmentPresenter {

    private GMSOrderFragmentSync sync;
    private Context context;

    /**
     * Used only by pay. It is created once from the constructor's context and reused on each call.
     */
    private ScyDialog dialog1;

    public GMSOrderFragmentPresenterImp(Context context, GMSOrderFragmentSync sync) {
        this.context = context;
        this.sync = sync;
        dialog1 = new ScyDialog(context, "创建订单...");
    }

    @Override
    public void getData(String type, int page) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order/get_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The page number is sent as decimal text; for example, page 2 becomes "2".
        params.addBodyParameter("page", ""+page);
        params.addBodyParameter("type", type);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<GmsOrderFragmentBean>>() {
            @Override
            public void onSuccess(Result<GmsOrderFragmentBean> result) {
                if (result.getCode() == 0) {
                    // A page of orders goes to onSuccess while a pay reply goes to onPaySuccess,
                    // but both flows share onFail.
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Without a server reply there is no message to forward, so a fixed text is
                // reported and the exception is logged.
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            // Nothing to close here, since getData shows no dialog.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void pay(String orderNo, String payId) {
        dialog1.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order/wait_pay");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("pay_type", payId);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode() == 0) {
                    // The pay response bean is passed to onPaySuccess unchanged.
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
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // Closes the pay dialog whichever callback ran before it.
                dialog1.dismiss();
            }
        });
    }

}
