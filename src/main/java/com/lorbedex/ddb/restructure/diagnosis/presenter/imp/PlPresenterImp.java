/*
 * Loads the assessments for one doctor by sending the saved session id, doctor_id and doctor_type
 * to assess_info, with a loading dialog shown until the request finishes. A code of 0 hands the
 * parsed list to sync.onSuccess. Other codes pass the server message to sync.onFail, and a network
 * error or cancellation passes a fixed text.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.PlPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.PlSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PlPresenterImp implements PlPresenter {


    private PlSync sync;
    private Context context;

    private ScyDialog loadingDialog;


    public PlPresenterImp(Context context, PlSync sync) {
        this.context = context;
        this.sync = sync;

        loadingDialog = new ScyDialog(context, "");


    }


    @Override
    public void getData(String doctor_id, String doctor_type) {

        // Shown before the request is built; onFinished dismisses it whatever the outcome.
        loadingDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/assess_info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctor_id);
        params.addBodyParameter("doctor_type", doctor_type);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        // The callback type fixes the reply as a Result wrapping a list of AssessBean; on code 0
        // that list goes to the sync as received.
        x.http().get(params, new Callback.CommonCallback<Result<List<DoctorDetailsNewBean.DoctorBean.AssessBean>>>() {

            @Override
            public void onSuccess(Result<List<DoctorDetailsNewBean.DoctorBean.AssessBean>> result) {

                if (result.getCode() == 0) {

                    sync.onSuccess(result.getResult());

                } else {
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation send the same fixed message.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });


    }


}
