/*
 * Loads a doctor's details and logs visits. getData shows a dialog and sends the session id,
 * doctor id and type as a GET to doctorUIndexXq1. On result code 0 it hands a DoctorDetailsBean to
 * DoctorDetailsSync; otherwise it passes the server message to onFail. recordNum sends a visit log
 * in the background and ignores the outcome.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DoctorDetailsPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.DoctorDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DoctorDetailsPresenterImp implements DoctorDetailsPresenter {
    private Context context;
    private DoctorDetailsSync sync;
    private ScyDialog dialog;

    public DoctorDetailsPresenterImp(Context context, DoctorDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        // Unlike the other presenters, this dialog carries a message; getData shows it and its
        // onFinished dismisses it.
        dialog = new ScyDialog(context, "加载中...");

    }

    @Override
    public void getData(String doctorId, String doctorType) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUIndexXq1");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("doctor_type", doctorType);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<DoctorDetailsBean>>() {
            @Override
            public void onSuccess(Result<DoctorDetailsBean> d) {
                // Code 0 is success; any other code forwards the server message, and errors or
                // cancellation forward a fixed message instead.
                if (d.getCode() == 0) {
                    sync.onSuccess(d.getResult());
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
     * Sends only sid, type and doctor_id, without the entrance and is_ios fields the other
     * presenters add. No dialog is shown and every callback is empty, so failures go unnoticed.
     */
    @Override
    public void recordNum(int type, String doctor_id) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUlog");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type", type + "");
        // Because of the concatenation, a null doctor_id is sent as the text null.
        params.addBodyParameter("doctor_id", doctor_id + "");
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
