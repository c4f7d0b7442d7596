/*
 * Sends three trend requests for a doctor, each carrying the saved session id and the doctor id,
 * and reports to DtSync. getData posts to trend_info with a doctor type and passes the returned
 * TrendBean list to onSuccess. dZ and qX both target trend_dz with a trend id. They report
 * onSuccess with an action code, 1 or 2, plus the caller's list position, so the view knows which
 * row changed and why. One ScyDialog is shown at the start of each call and dismissed in its
 * onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DtPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.DtSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DtPresenterImp implements DtPresenter {
    private DtSync sync;
    private Context context;
    private ScyDialog dialog;

    public DtPresenterImp(Context context, DtSync sync) {
        this.context = context;
        this.sync = sync;
        // A single dialog instance is shared by getData, dZ and qX rather than one per request.
        dialog = new ScyDialog(context, "");
    }

    @Override
    public void getData(String doctorId, String doctorType) {

        dialog.show();
        // doctor_id and doctor_type are sent as the caller gives them, with no checks or
        // conversion.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/trend_info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("doctor_type", doctorType);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<List<DoctorDetailsNewBean.TrendBean>>>() {
            @Override
            public void onSuccess(Result<List<DoctorDetailsNewBean.TrendBean>> result) {
                // Code 0 hands the result list straight to the view; any other code passes the
                // server's own message.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellations both report the fixed text 失败 ("failed"), not
                // the exception detail.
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
     * pos is final so the anonymous callback can capture it and return it unchanged with the
     * success code.
     */
    @Override
    public void dZ(String doctorId, int trendId,final int pos) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/trend_dz");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        // Body parameters are strings, so trendId is sent as decimal text; 42 becomes "42".
        params.addBodyParameter("trend_id", trendId + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // Code 1 tags this success as coming from dZ, so the shared onSuccess(int,
                    // int) can tell it apart from qX's code 2.
                    sync.onSuccess(1,pos);
                } else {
                    sync.onFail(result.getMessage());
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
     * Sends trend_id for the given doctor as a GET to trend_dz, and on code 0 reports action code
     * 2 with the caller's pos.
     */
    @Override
    public void qX(String doctorId, int trendId, int filterType,final int pos) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/trend_dz");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("trend_id", trendId + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<DoctorDetailsNewBean.TrendBean>>>() {
            @Override
            public void onSuccess(Result<List<DoctorDetailsNewBean.TrendBean>> result) {
                if (result.getCode() == 0) {
                    // Code 2 marks a qX success; pos again points the view at the row to refresh.
                    sync.onSuccess(2,pos);
                } else {
                    sync.onFail(result.getMessage());                }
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
}
