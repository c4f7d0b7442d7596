/*
 * Saves one vaccination plan entry by posting the fields of a VaccineJhChildAddBean together with
 * the stored session id, with a dialog shown until the request ends. On a zero result code, the
 * same bean object is handed back to the VaccineJhChildSync, so the caller can add it to its own
 * list without reloading. Any other outcome goes to onFail.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhChildAddBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJhChildPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJhChildSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineJhChildPresenterImp implements VaccineJhChildPresenter {
    private Context context;
    private ScyDialog dialog;
    private VaccineJhChildSync sync;

    public VaccineJhChildPresenterImp(Context context, final VaccineJhChildSync sync) {
        this.context = context;
        this.sync=sync;
        dialog = new ScyDialog(context,"保存中...");
    }

    @Override
    public void saveData(final VaccineJhChildAddBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vaccine/add_plan");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("vaccine_id", bean.getVaccine_id()+"");
        params.addBodyParameter("vaccine_type_id",bean.getVaccine_type_id()+"");
        params.addBodyParameter("vaccine_baby_id",bean.getVaccine_baby_id()+"");
        params.addBodyParameter("addtime",bean.getAddtime()+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        // This request is a POST, unlike the other presenters, and the reply is read as a raw
        // Result because only its code and message are used.
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // The bean returned is the one the caller passed in, not data read from the
                    // server's reply.
                    sync.onSuccess("成功",bean);
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd",cex.toString());
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the dialog closes on every
                // outcome.
                dialog.dismiss();
            }
        });
    }
}
