/*
 * Searches vaccination sites by an address text and returns the matching list to the
 * VaccineJzdSync, with a dialog shown while the search runs. The query text and the stored session
 * id are the only parameters. Code 0 delivers the list; any other outcome ends in onFail, with
 * either the server's message or a fixed failure text.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJzdPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJzdSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineJzdPresenterImp implements VaccineJzdPresenter {
    private Context context;
    private ScyDialog dialog;
    private VaccineJzdSync sync;

    public VaccineJzdPresenterImp(Context context, final VaccineJzdSync sync) {
        this.context = context;
        this.sync=sync;
        // Created once and reused, so repeated searches share one dialog.
        dialog = new ScyDialog(context,"搜索中...");
    }

    @Override
    public void getData(String address) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vac_address/get_vaccine_address");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // The search text is sent as given, with no trimming or empty check; matching is left to
        // the server.
        params.addBodyParameter("address", address);
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<VaccineJzdBean>>>() {
            @Override
            public void onSuccess(Result<List<VaccineJzdBean>> result) {
                // The list is forwarded as the server returned it, so an empty match list reaches
                // onSuccess rather than onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation give the same fixed text; the exception is only
                // logged.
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
                // Runs after every outcome, so the dialog closes once the search ends.
                dialog.dismiss();
            }
        });
    }
}
