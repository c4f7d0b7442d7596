/*
 * Fetches the TwBean order list for the view behind TwFragmentSync. getData shows a loading
 * dialog, issues an xUtils GET to doctorUGetOrder carrying only the stored sid, and reports the
 * decoded list or a failure text to the sync. It differs from the type-3 request sent to
 * doctorUGetOrder1 in adding no type parameter.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.TwFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.TwFragmentSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TwFragmentPresenterImp implements TwFragmentPresenter {
    private Context context;
    private TwFragmentSync sync;
    private ScyDialog dialog;

    /**
     * context serves only the sid lookup and the dialog. sync receives every outcome of getData.
     */
    public TwFragmentPresenterImp(Context context, TwFragmentSync sync) {
        this.context = context;
        this.sync = sync;
        dialog =  new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUGetOrder");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get complete" + "Params:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<TwBean>>>(){

            @Override
            public void onSuccess(Result<List<TwBean>> result) {
                // Only code 0 passes the list on. Every other code sends the server message to
                // onFail instead.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation collapse into the same fixed text, so the view
                // cannot tell them apart.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after whichever outcome callback ran, so the dialog
                // closes on success, server error, network error or cancel alike.
                dialog.dismiss();
            }
        });
    }
}
