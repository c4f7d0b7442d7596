/*
 * Backs a case-detail screen with four requests against ddbUrlCB. getData loads an AlDetailsBean,
 * getDataDoctor loads a DoctorDetailsNewBean, pay creates an order that returns an AlipayBean, and
 * recordNum logs a visit. The first three share one pattern. Each shows the shared dialog and
 * builds its parameters. On result code 0 it hands the payload to the matching AlDetailsSync
 * method, and on any other code it passes the server message to onFail. Errors and cancellation
 * send a fixed message, and onFinished dismisses the dialog. recordNum shows no dialog and ignores
 * every outcome.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.AlDetailsPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.AlDetailsSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AlDetailsPresenterImp implements AlDetailsPresenter {
    private Context context;
    private AlDetailsSync sync;
    /**
     * One dialog per presenter, reused by getData, getDataDoctor and pay; each request's
     * onFinished dismisses it.
     */
    private ScyDialog dialog ;

    public AlDetailsPresenterImp(Context context, AlDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "");
    }

    /**
     * Loads case details for a doctor and case code; it sends the same parameters as getDataDoctor
     * plus code.
     */
    @Override
    public void getData(String doctorId, String doctorType, String code) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/case_info_xq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("doctor_type", doctorType);
        params.addBodyParameter("code", code);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<AlDetailsBean>>() {
            @Override
            public void onSuccess(Result<AlDetailsBean> d) {
                // Result code 0 means success; any other code passes the server's message to
                // onFail unchanged.
                if (d.getCode() == 0) {
                    sync.onSuccess(d.getResult());
                } else {
                    sync.onFail(d.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation both report the same fixed message, so the
                // listener cannot tell them apart or see the cause.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the dialog is
                // dismissed in each of these outcomes.
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads doctor details from index_xq without a case code and delivers them to onSuccessDoctor
     * instead of onSuccess.
     */
    @Override
    public void getDataDoctor(String doctorId, String doctorType, String code) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/index_xq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("doctor_type", doctorType);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<DoctorDetailsNewBean>>() {
            @Override
            public void onSuccess(Result<DoctorDetailsNewBean> d) {
                if (d.getCode() == 0) {
                    sync.onSuccessDoctor(d.getResult());
                } else {
                    sync.onFail(d.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Takes the session id from the bean rather than from shared preferences, and sends the form
     * as a multipart POST.
     */
    @Override
    public void pay(TwInformationPayBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "/doctor_user/order2/add_order");
        params.addBodyParameter("sid", bean.getSid());
        params.addBodyParameter("doctor_id", bean.getDoctor_id());
        // Values are turned into strings by concatenating an empty string, so a null value would
        // be sent as the text null.
        params.addBodyParameter("pay_type", "" + bean.getPay_type());
        params.addBodyParameter("type", "" + bean.getType());
        params.addBodyParameter("coupon_id", bean.getCoupon_id());
        params.addBodyParameter("doctor_type", "" + bean.getDoctor_type());
        params.setMultipart(true);
        Miscs.log("Http Get completeParams:", params.toString(), 4);
        x.http().post(params, new Callback.ProgressCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> d) {
                if (d.getCode() == 0) {
                    sync.onPaySuccess(d.getResult());
                } else {
                    sync.onFail(d.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始" , 4);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Logs progress as a whole percentage, e.g. current 500 of total 2000 gives 0.25 *
                // 100 = 25. When total is 0, the double division yields NaN or Infinity, which the
                // int cast turns into 0 or Integer.MAX_VALUE.
                Miscs.log("Http Get completeonLoading:", "开始" + (int) ((double) current / (double) total * 100), 4);
            }
        });
    }

    /**
     * Visit log sent in the background with no dialog; every callback is empty, so failures pass
     * silently. entrance and is_ios are fixed at 2.
     */
    @Override
    public void recordNum(int type, String doctor_id) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUlog");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type", type + "");
        // Concatenating an empty string turns a null doctor_id into the text null.
        params.addBodyParameter("doctor_id", doctor_id + "");
        params.addBodyParameter("entrance", "2");
        params.addBodyParameter("is_ios", "2");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result d) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
