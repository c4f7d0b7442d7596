/*
 * Loads points data for one GMS id and passes it to a DoubtCoreSync. getData shows a loading
 * dialog and posts the stored sid and the id, as gms_id, to gms/point/points. On code 0 it
 * forwards the decoded DoubtCoreBean; on any other code it forwards the server message. Errors and
 * cancels report a fixed failure text and log the exception. onFinished closes the dialog after
 * any outcome.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.DoubtCoreBean;
import com.lorbedex.ddb.restructure.gms.presenter.DoubtCorePresenter;
import com.lorbedex.ddb.restructure.gms.sync.DoubtCoreSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DoubtCorePresenterImp implements DoubtCorePresenter {
    private Context context;
    private DoubtCoreSync sync;
    /**
     * Loading dialog created once with the loading text and reused by each getData call.
     */
    private ScyDialog dialog;

    public DoubtCorePresenterImp(Context contexts, DoubtCoreSync AdSync) {
        context = contexts;
        sync = AdSync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String id) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/point/points");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The id is sent unchanged as gms_id.
        params.addBodyParameter("gms_id", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The generic type makes the body decode as Result<DoubtCoreBean>, whose payload goes to
        // onSuccess.
        x.http().post(params, new Callback.CommonCallback<Result<DoubtCoreBean>>() {
            @Override
            public void onSuccess(Result<DoubtCoreBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // The fixed failure text reaches the sync first, and then the exception's toString is
            // logged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // Dismissing here closes the dialog whether the request succeeded, failed or was
                // cancelled.
                dialog.dismiss();
            }
        });
    }


}
