/*
 * Fetches a list of TwBean orders for the view behind SpFragmentSync. getData shows the shared
 * loading dialog, sends an xUtils GET to doctorUGetOrder1 with the stored sid and a fixed type of
 * 3, and hands either the decoded list or an error text to the sync callback. The dialog is built
 * once in the constructor and reused by every call.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.SpFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.SpFragmentSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpFragmentPresenterImp implements SpFragmentPresenter {
    private Context context;
    private SpFragmentSync sync;
    private ScyDialog dialog;

    public SpFragmentPresenterImp(Context context, SpFragmentSync sync) {
        this.context = context;
        this.sync = sync;
        // Created once, so repeated getData calls show and dismiss the same dialog instance rather
        // than stacking new ones.
        dialog =  new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUGetOrder1");
        // The sid is read from shared preferences on each call. If none is stored, the default is
        // sent as the parameter value.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type","3");
        Miscs.log("Http Get complete" + "Params:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<TwBean>>>(){

            @Override
            public void onSuccess(Result<List<TwBean>> result) {
                // A code of 0 is the only success case. Any other code forwards the server's own
                // message, so the view receives either the list or a text from a single response.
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
                // Cancellation reports the same fixed failure text as a network error.
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
