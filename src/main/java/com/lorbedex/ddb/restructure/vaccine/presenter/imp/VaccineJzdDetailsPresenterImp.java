/*
 * Fetches the details of one vaccination site by its address id and passes the single
 * VaccineJzdDetailsBean to the VaccineJzdDetailsSync, with a dialog shown until the request
 * finishes. The id arrives as a String and is sent as given. Result code 0 means success and other
 * codes forward the server's message. Transport errors or cancellation forward a fixed failure
 * text.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdDetailsBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJzdDetailsPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJzdDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineJzdDetailsPresenterImp implements VaccineJzdDetailsPresenter {
    private Context context;
    private ScyDialog dialog;
    private VaccineJzdDetailsSync sync;

    public VaccineJzdDetailsPresenterImp(Context context, final VaccineJzdDetailsSync sync) {
        this.context = context;
        this.sync=sync;
        // Created once here and reused for every call to getData.
        dialog = new ScyDialog(context,"获取中...");
    }

    @Override
    public void getData(String addressId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vac_address/get_vaccine_address_xq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // The id is passed through unchanged, with no null or empty check, so the server decides
        // how an unusable id is answered.
        params.addBodyParameter("address_id", addressId);
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<VaccineJzdDetailsBean>>() {
            @Override
            public void onSuccess(Result<VaccineJzdDetailsBean> result) {
                if (result.getCode() == 0) {
                    // The bean goes to the sync exactly as the server returned it.
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception detail is only logged; the sync sees the same text for errors and
                // for cancellation.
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
                // onFinished follows every outcome, so the dialog closes whether the request
                // succeeded, failed or was cancelled.
                dialog.dismiss();
            }
        });
    }
}
