/*
 * Loads one feedback record's details: getData shows the progress dialog, sends a GET with the
 * stored session id and the given FeedbackId, and reports to the CjwtDetailsSync passed in. A
 * server code of 0 hands the parsed CjwtDetailsBean to onSuccess. Any other code sends the
 * server's message to onFail, and a network error or a cancel sends a fixed failure text. The
 * dialog is dismissed in onFinished, which xUtils runs after each of these outcomes.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.CjwtDetailsBean;
import com.lorbedex.ddb.restructure.me.presenter.CjwtDetailsPresenter;
import com.lorbedex.ddb.restructure.me.sync.CjwtDetailsSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CjwtDetailsPresenterImp implements CjwtDetailsPresenter {
    private Context context;
    private CjwtDetailsSync sync;
    private DialogNew dialog;

    public CjwtDetailsPresenterImp(Context context, CjwtDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        // The dialog is built once here, so every getData call on this presenter shows and
        // dismisses the same instance.
        dialog = new DialogNew(context,"");
    }

    @Override
    public void getData(String FeedbackId) {
        dialog.show();

        String getURL = HttpHelper.ddbUrlCB + "personal/Feedback/FeedbackXq";
        RequestParams getParams = new RequestParams(getURL);
        // The session id is read from shared preferences on each call, and an empty string is sent
        // when none is stored.
        getParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        getParams.addBodyParameter("FeedbackId", FeedbackId);

        Miscs.log("Http Get completeUrl:", getParams.toString(), 4);

        // The generic type of the callback tells xUtils how to parse the response, so
        // result.getResult() arrives already typed as CjwtDetailsBean.
        x.http().get(getParams, new Callback.CommonCallback<Result<CjwtDetailsBean>>() {
            @Override
            public void onSuccess(Result<CjwtDetailsBean> result) {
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
