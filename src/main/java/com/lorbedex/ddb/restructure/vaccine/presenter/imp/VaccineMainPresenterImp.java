/*
 * Loads the package list for the vaccine main screen and posts payment orders for a chosen package
 * using xUtils HTTP calls. Both requests read the session id from shared preferences, show their
 * own ScyDialog, and report to the VaccineMainSync given at construction. A reply with code 0 goes
 * to the sync's success callback; any other code sends the server message to onFail, and transport
 * errors or cancels send a fixed failure text. Each dialog is dismissed in onFinished, which
 * xUtils calls after whichever outcome occurs.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineMainBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineMainPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineMainSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineMainPresenterImp implements VaccineMainPresenter {
    private VaccineMainSync sync;
    private Context context;
    /**
     * Shown only while getData runs; dialog1 is a separate dialog that only pay uses, so each
     * request closes its own indicator.
     */
    private ScyDialog dialog;
    private ScyDialog dialog1;

    public VaccineMainPresenterImp(Context context, VaccineMainSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
        dialog1 = new ScyDialog(context, "创建订单...");
    }

    @Override
    public void getData() {
        dialog.show();
        // GET to the taocan list endpoint under HttpHelper.ddbUrlCB; the stored sid, or the empty
        // default when none is saved, goes along as a parameter.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/taocan/get_taocan1");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<VaccineMainBean>>() {
            @Override
            public void onSuccess(Result<VaccineMainBean> result) {
                // Code 0 is the only success path, and result.getResult() is handed on unchanged;
                // every other code forwards the server's message instead.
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
                // Runs after success, error and cancel alike, so the dialog closes for every
                // outcome.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void pay(int aliPay,VaccineMainBean.TaocaiBean bean) {
        dialog1.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/taocan/add_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("taocan_id", bean.getId());
        params.addBodyParameter("pay_type", aliPay+"");
        // Sends the fields as multipart form data instead of a URL-encoded body.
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
                // Logs progress as l1 divided by l times 100, truncated to int: with l = 200 and
                // l1 = 50 the log shows 25.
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

            // Unlike getData, errors here are not logged; only the fixed failure text reaches the
            // sync.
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
                dialog1.dismiss();
            }
        });
    }
}
