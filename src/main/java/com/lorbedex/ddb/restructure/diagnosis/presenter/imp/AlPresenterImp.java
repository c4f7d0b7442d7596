/*
 * Loads the list of cases for one doctor. getData shows the dialog and sends the session id,
 * doctor id and type as a GET to case_info. On result code 0 it passes the parsed list of
 * DoctorDetailsNewBean.CaseBean to AlSync; otherwise it passes the server message to onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.AlPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.AlSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AlPresenterImp implements AlPresenter {
    private Context context;
    private AlSync sync;
    private ScyDialog dialog;

    public AlPresenterImp(Context context, AlSync sync) {
        this.context = context;
        this.sync = sync;
        // The dialog is created once with an empty message and reused on every getData call.
        dialog=new ScyDialog(context,"");
    }

    @Override
    public void getData(String doctorId, String doctorType) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/case_info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("doctor_type", doctorType);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The callback's generic type tells xUtils what to parse, so the body is read as a Result
        // wrapping a list of CaseBean.
        x.http().get(params, new Callback.CommonCallback<Result<List<DoctorDetailsNewBean.CaseBean>>>() {
            @Override
            public void onSuccess(Result<List<DoctorDetailsNewBean.CaseBean>> d) {
                if (d.getCode() == 0) {
                    sync.onSuccess(d.getResult());
                } else {
                    sync.onFail(d.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation give the same fixed message; the dialog is still
                // dismissed in onFinished.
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
