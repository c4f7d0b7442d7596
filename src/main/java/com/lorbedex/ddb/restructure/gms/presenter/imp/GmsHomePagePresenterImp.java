/*
 * Fetches home page data for the current session and hands the parsed GmsHomePageBean to a
 * GmsHomePageSync. getData shows a loading dialog and posts only the session id, and xUtils parses
 * the reply into a Result that carries the bean. Code 0 passes the bean to onSuccess. Other codes
 * pass the server message to onFail, and network errors or cancellation pass a fixed failure text.
 * The dialog closes in onFinished, which runs after every outcome.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GmsHomePageBean;
import com.lorbedex.ddb.restructure.gms.presenter.GmsHomePagePresenter;
import com.lorbedex.ddb.restructure.gms.sync.GmsHomePageSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GmsHomePagePresenterImp implements GmsHomePagePresenter {

    private Context context;
    private GmsHomePageSync sync;
    private DialogNew dialog;

    public GmsHomePagePresenterImp(Context context, GmsHomePageSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/gms_two/gms");
        // The session id is read with an empty-string default, so a request is still sent when no
        // session is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<GmsHomePageBean>>() {
            @Override
            public void onSuccess(Result<GmsHomePageBean> result) {
                if (result.getCode() == 0) {
                    // The bean from getResult is passed on without a null check.
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after whichever outcome callback ran, so the dialog
                // never stays open after a reply or failure.
                dialog.dismiss();
            }
        });
    }
}
