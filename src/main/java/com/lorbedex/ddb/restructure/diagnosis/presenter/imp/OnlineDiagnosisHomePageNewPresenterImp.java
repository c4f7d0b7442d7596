/*
 * Makes two unencrypted calls against the ddbUrlCB host. getData loads the home page coupon data;
 * its typed callback receives the reply already parsed into OnlineDiagnosisHomePageBeanNew inside
 * Result. yhqReceive claims a coupon. Both send only the stored sid and report to the same sync,
 * whose onSuccess gets a bean from getData but a fixed string from yhqReceive. Only yhqReceive
 * uses the dialog built in the constructor; getData runs without one.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBeanNew;
import com.lorbedex.ddb.restructure.diagnosis.presenter.OnlineDiagnosisHomePageNewPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.OnlineDiagnosisHomePageNewSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnlineDiagnosisHomePageNewPresenterImp implements OnlineDiagnosisHomePageNewPresenter {
    private Context context;
    private OnlineDiagnosisHomePageNewSync sync;
    private ScyDialog dialog;

    public OnlineDiagnosisHomePageNewPresenterImp(Context context, OnlineDiagnosisHomePageNewSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "领取中...");
    }

    @Override
    public void getData() {
        // Unlike the encrypted endpoints, the sid is the only parameter here, and the reply needs
        // no decryption.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/Doctor2/sy_coupon_show");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<OnlineDiagnosisHomePageBeanNew>>() {
            @Override
            public void onSuccess(Result<OnlineDiagnosisHomePageBeanNew> result) {
                // Code 0 hands the parsed bean to onSuccess; otherwise the server's message goes
                // to onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation both report one fixed message.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            // There is nothing to clean up here, since getData never shows the dialog.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void yhqReceive() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/doctor2/receive_coupon");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The raw Result type is enough because only the code and message of the reply are read.
        x.http().get(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // On success the sync's onSuccess is called with a fixed string, not a bean.
                    sync.onSuccess("成功");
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
                // Dismisses the claiming dialog on every outcome of the request.
                dialog.dismiss();
            }
        });
    }
}
