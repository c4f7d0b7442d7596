/*
 * Drives a doctor-detail screen through DoctorDetailsNewSync. getData loads a
 * DoctorDetailsNewBean. dZ and qX send a trend action and report back a code with the caller's
 * list position. pay creates an order that returns an AlipayBean, and recordNum logs a visit.
 * Every request except recordNum shows the shared dialog first and relies on onFinished to dismiss
 * it. Result code 0 routes the payload or code to the sync's success method; any other code sends
 * the server message to onFail, and network errors or cancellation send a fixed message.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DoctorDetailsNewPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.DoctorDetailsNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DoctorDetailsNewPresenterImp implements DoctorDetailsNewPresenter {
    private Context context;
    private DoctorDetailsNewSync sync;
    /**
     * Shared by getData, dZ, qX and pay; if calls overlap, each one dismisses the dialog when it
     * finishes.
     */
    private ScyDialog dialog;

    public DoctorDetailsNewPresenterImp(Context context, DoctorDetailsNewSync sync) {
        this.context = context;
        this.sync = sync;
        dialog=new ScyDialog(context,"");
    }

    /**
     * Sends the session id, doctor id and doctor type as a GET to index_xq, the same endpoint
     * getDataDoctor uses in the case-detail presenter.
     */
    @Override
    public void getData(String doctorId, String doctorType) {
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
                    sync.onSuccess(d.getResult());
                } else {
                    sync.onFail(d.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation both report the same fixed message, so the cause is not
                // passed on.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls this after whichever of success, error or cancellation happened, so
                // each request closes the dialog it opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts a trend action for trendId and reads only the result code. position is not sent to the
     * server; it is passed back unchanged with the success call.
     */
    @Override
    public void dZ(String doctorId, int trendId,int position) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/trend_dz");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("trend_id", "" + trendId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result d) {
                if (d.getCode() == 0) {
                    // The 1 marks this success as coming from dZ; qX reports 2 through the same
                    // method.
                    sync.onSuccess(1,position);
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
     * Sends the same parameters to trend_dz as dZ, but as a GET. On code 0 it reports only the
     * code 2 and the caller's position.
     */
    @Override
    public void qX(String doctorId, int trendId, int pages,int position) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/trend_dz");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("trend_id", "" + trendId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<DoctorDetailsNewBean.TrendBean>>>() {
            @Override
            public void onSuccess(Result<List<DoctorDetailsNewBean.TrendBean>> d) {
                if (d.getCode() == 0) {
                    sync.onSuccess(2,position);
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
     * Same order request as in the case-detail presenter. The session id comes from the bean, not
     * from shared preferences, and the form goes out as a multipart POST with values turned into
     * strings by concatenation.
     */
    @Override
    public void pay(TwInformationPayBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "/doctor_user/order2/add_order");
        params.addBodyParameter("sid", bean.getSid());
        params.addBodyParameter("doctor_id", bean.getDoctor_id());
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
                // Progress as an int percentage, e.g. 300 of 1200 gives 0.25 * 100 = 25. A total
                // of 0 makes the double division NaN or Infinity, which the cast turns into 0 or
                // Integer.MAX_VALUE.
                Miscs.log("Http Get completeonLoading:", "开始" + (int) ((double) current / (double) total * 100), 4);
            }
        });
    }

    /**
     * Logs a visit without a dialog and ignores every callback. entrance is fixed at 1 here, where
     * the case-detail presenter sends 2.
     */
    @Override
    public void recordNum(int type, String doctor_id) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUlog");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type", type + "");
        // Concatenation turns a null doctor_id into the text null.
        params.addBodyParameter("doctor_id", doctor_id + "");
        params.addBodyParameter("entrance", "1");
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
