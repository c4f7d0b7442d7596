/*
 * Loads an OnlineDiagnosisHomePageBean for the view behind YmFragmentSync. getData shows a loading
 * dialog, GETs doctorUIndex with the stored sid and a fixed doctor_type of 2, and passes the
 * decoded bean or an error text to the sync. The dialog is built once in the constructor and shown
 * and dismissed around each request.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.YmFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.YmFragmentSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YmFragmentPresenterImp implements YmFragmentPresenter {
    private Context context;
    private YmFragmentSync sync;
    private ScyDialog dialog;

    public YmFragmentPresenterImp(Context context, YmFragmentSync sync) {
        this.context = context;
        this.sync = sync;
        // Reused across calls, so each getData shows and dismisses this single instance.
        dialog =  new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUIndex");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // doctor_type is hard-wired to 2 here, whereas the order-form presenters take it from
        // their caller.
        params.addBodyParameter("doctor_type", "2");
        Miscs.log("Http Get complete" + "Url:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<OnlineDiagnosisHomePageBean>>(){

            @Override
            public void onSuccess(Result<OnlineDiagnosisHomePageBean> result) {
                // Code 0 is the only path that delivers the bean. Other codes forward the server's
                // message to onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure, as well as cancellation, reaches the view as the same
                // fixed failure text.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // onFinished follows every outcome, so the dialog never stays open after the
                // request ends.
                dialog.dismiss();
            }
        });
    }
}
