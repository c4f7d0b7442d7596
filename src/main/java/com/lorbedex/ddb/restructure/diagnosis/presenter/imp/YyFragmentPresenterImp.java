/*
 * Loads a list of TwBean records for a YyFragmentSync listener. getData shows a loading dialog and
 * sends an xUtils GET to the doctorUGetOrder1 endpoint with the stored sid and type 2. It then
 * hands either the parsed list or the server's message to sync. The single dialog built in the
 * constructor is reused on every call and is dismissed in onFinished, which xUtils runs after
 * success, error or cancellation.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.YyFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.YyFragmentSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YyFragmentPresenterImp implements YyFragmentPresenter {
    private Context context;
    private YyFragmentSync sync;
    private ScyDialog dialog;

    public YyFragmentPresenterImp(Context context, YyFragmentSync sync) {
        this.context = context;
        this.sync = sync;

        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUGetOrder1");
        // If no sid is stored in shared preferences, an empty string is sent in its place.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("type", "2");
        Miscs.log("Http Get completeParams:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<TwBean>>>() {
            @Override
            public void onSuccess(Result<List<TwBean>> result) {
                // Only code 0 delivers the list; any other code passes the server's own message to
                // onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations report the same fixed message, so the listener cannot
                // tell them apart.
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
