/*
 * Fetches the detail record for one vaccine id and hands the single VaccineDetailBean to the
 * VaccineJlDetailSync, with a loading dialog shown for the length of the request. Result code 0
 * means success, and any other code forwards the server's message. Network errors or cancellation
 * forward one fixed failure text instead.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineDetailBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJlDetailPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJlDetailSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineJlDetailPresenterImp implements VaccineJlDetailPresenter {
    private Context context;
    private ScyDialog dialog;
    private VaccineJlDetailSync sync;

    public VaccineJlDetailPresenterImp(Context context, final VaccineJlDetailSync sync) {
        this.context = context;
        this.sync=sync;
        dialog = new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData(int vaccineId) {
        dialog.show();
        // This endpoint replies with a single object, not a list, which is why the callback type
        // is Result<VaccineDetailBean>.
        RequestParams params= new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vaccine/get_vaccine_xq");
        // The session id is read fresh on each call, so a change to the stored value between calls
        // is picked up without rebuilding the presenter.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("vaccine_id", vaccineId+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<VaccineDetailBean>>() {
            @Override
            public void onSuccess(Result<VaccineDetailBean> result) {
                if (result.getCode() == 0) {
                    // The bean is passed on as the server returned it, with no null check.
                    sync.onSuccess(result.getResult());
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
                // Dismissing in onFinished covers all three outcomes, so the dialog closes whether
                // the request succeeded, failed or was cancelled.
                dialog.dismiss();
            }
        });
    }
}
