/*
 * Fetches the vaccine revision data for the current session and hands it to a VaccineRevisionSync.
 * getData shows a dialog, sends a GET carrying the stored sid, and routes a code-0 reply to
 * onSuccess, any other code's message to onFail, and errors or cancels to onFail with a fixed
 * text. The dialog is closed in onFinished for every outcome.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineRevisionBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineRevisionPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineRevisionSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineRevisionPresenterImp implements VaccineRevisionPresenter {
    private VaccineRevisionSync sync;
    private Context context;
    private ScyDialog dialog;

    public VaccineRevisionPresenterImp(Context context, VaccineRevisionSync sync) {
        this.context = context;
        this.sync = sync;
        // Built once in the constructor, so repeated getData calls reuse the same dialog instance.
        dialog = new ScyDialog(context, "加载中");
    }

    @Override
    public void getData() {
        dialog.show();
        // Unlike the package presenters, this one calls the vaccine index1 endpoint under
        // HttpHelper.ddbUrlCB.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vaccine/index1");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<VaccineRevisionBean>>() {
            @Override
            public void onSuccess(Result<VaccineRevisionBean> result) {
                // Code 0 is the only path to onSuccess; the bean is passed on unchanged.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
                // Errors are logged as well as reported, so the log keeps the throwable's text
                // while the view gets the fixed message.
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                // Called by xUtils after success, error or cancel, so the dialog never stays open
                // once the request ends.
                dialog.dismiss();
            }
        });
    }
}
