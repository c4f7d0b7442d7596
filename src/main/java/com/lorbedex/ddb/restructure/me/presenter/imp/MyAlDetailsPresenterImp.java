/*
 * Loads one patient's archive: getData shows the progress dialog, then sends a GET with the stored
 * session id and the given id under the name patient_id. The response is mapped to
 * MyAlDetailsBean. Server code 0 passes the bean to the MyAlDetailsSync's onSuccess. Another code
 * passes the server's message to onFail, and a network error or cancel passes a fixed failure
 * text. onFinished dismisses the dialog after each of these outcomes.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyAlDetailsBean;
import com.lorbedex.ddb.restructure.me.presenter.MyAlDetailsPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyAlDetailsSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyAlDetailsPresenterImp implements MyAlDetailsPresenter {
    private Context context;
    private MyAlDetailsSync sync;
    private DialogNew dialog;

    public MyAlDetailsPresenterImp(Context context, MyAlDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        // The dialog is created once, so repeated getData calls reuse the same instance.
        dialog = new DialogNew(context,"");
    }

    @Override
    public void getData(String memgeId) {
        dialog.show();

        String getURL = HttpHelper.ddbUrlCB + "personal/Patient/PatientArchives";
        RequestParams getParams = new RequestParams(getURL);
        // An empty string is sent as sid when none is stored.
        getParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // memgeId is sent unchanged under the key patient_id, so callers must pass the id the
        // server knows that patient by.
        getParams.addBodyParameter("patient_id",memgeId);

        Miscs.log("Http Get completeUrl:", getParams.toString(), 4);

        x.http().get(getParams, new Callback.CommonCallback<Result<MyAlDetailsBean>>() {
            @Override
            public void onSuccess(Result<MyAlDetailsBean> result) {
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

            // This runs after success, error or cancel alike, so the dialog closes however the
            // request ends.
            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
