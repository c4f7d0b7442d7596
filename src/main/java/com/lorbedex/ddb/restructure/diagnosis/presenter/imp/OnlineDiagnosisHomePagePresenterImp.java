/*
 * Loads the home page data in one GET. getData shows a loading dialog and sends the stored sid to
 * the doctorUIndex endpoint; the typed callback receives the reply already parsed into
 * OnlineDiagnosisHomePageBean inside Result. Code 0 passes that bean to sync.onSuccess, other
 * codes pass the server's message to onFail, and errors or cancellation pass a fixed message.
 * onFinished closes the dialog in every case.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.OnlineDiagnosisHomePagePresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.OnlineDiagnosisHomePageSync;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnlineDiagnosisHomePagePresenterImp implements OnlineDiagnosisHomePagePresenter {
    private Context context;
    private OnlineDiagnosisHomePageSync sync;
    private ScyDialog dialog;

    public OnlineDiagnosisHomePagePresenterImp(Context context, OnlineDiagnosisHomePageSync sync) {
        this.context = context;
        this.sync = sync;
        // The dialog is built once here and reused each time getData is called.
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUIndex");
        // An empty string goes out as the sid when none is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        x.http().get(params, new Callback.CommonCallback<Result<OnlineDiagnosisHomePageBean>>() {
            @Override
            public void onSuccess(Result<OnlineDiagnosisHomePageBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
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
}
