/*
 * Loads a second package list and posts payment orders for a selected package, reporting to a
 * VaccinePackagePurchaseSync. Each request reads the sid from shared preferences, shows the
 * presenter's single ScyDialog, and dismisses it in onFinished, which xUtils calls after success,
 * error or cancel. Code 0 replies pass their result to onSuccess or onPaySuccess; other codes pass
 * the server message to onFail, while network errors and cancels pass a fixed failure text. Orders
 * go to the same add_order endpoint that VaccineMainPresenterImp uses, but the package bean type
 * is VaccinePackagePurchaseBean.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccinePackagePurchasePresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccinePackagePurchaseSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccinePackagePurchasePresenterImp implements VaccinePackagePurchasePresenter {
    private VaccinePackagePurchaseSync sync;
    private Context context;
    /**
     * One dialog, built with an empty message, is shown by both getData and pay and dismissed in
     * each request's onFinished.
     */
    private ScyDialog dialog;

    public VaccinePackagePurchasePresenterImp(Context context, VaccinePackagePurchaseSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        // GET to the get_taocan2 endpoint under HttpHelper.ddbUrlCB, carrying the stored sid or
        // the empty default when none is saved.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/taocan/get_taocan2");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<VaccinePackagePurchaseBean>>() {
            @Override
            public void onSuccess(Result<VaccinePackagePurchaseBean> result) {
                // Only code 0 counts as success; the result object is passed to the sync as
                // received.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                // Runs for every outcome, so the shared dialog closes after both good and failed
                // replies.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void pay(int aliPay, VaccinePackagePurchaseBean.TaocaiBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/taocan/add_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Concatenating with an empty string turns the id into its String form before it is added
        // as taocan_id.
        params.addBodyParameter("taocan_id", bean.getId() + "");
        // The int payment type is sent as its decimal text.
        params.addBodyParameter("pay_type", aliPay + "");
        params.setMultipart(true);
        Miscs.log("Http Get completeParams:", params.toString(), 4);
        x.http().post(params, new Callback.ProgressCallback<Result<AlipayVaccineBean>>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始", 4);
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
                // Progress is logged as l1 over l times 100, cut to an int: l = 400 and l1 = 100
                // log 25.
                Miscs.log("Http Get completeonLoading:", "开始" + ((int) ((double) l1 * 1.0 / (double) l * 100)), 4);
            }

            @Override
            public void onSuccess(Result<AlipayVaccineBean> result) {
                if (result.getCode() == 0) {
                    sync.onPaySuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // Errors here reach the sync only as the fixed failure text and are not logged.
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
                dialog.dismiss();
            }
        });
    }
}
