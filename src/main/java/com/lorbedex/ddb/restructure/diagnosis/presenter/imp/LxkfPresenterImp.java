/*
 * Requests a CustomerServiceBean from the doctorULxUs endpoint using the stored sid and passes it
 * to the LxkfSync listener, with a loading dialog shown for the whole call. A code of 0 delivers
 * the result; any other code forwards the server's message. Errors and cancellation send a fixed
 * failure text.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.CustomerServiceBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.LxkfPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.LxkfSync;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LxkfPresenterImp implements LxkfPresenter {
    private Context context;
    private LxkfSync sync;
    private ScyDialog dialog;

    public LxkfPresenterImp(Context context, LxkfSync listener) {
        this.context = context;
        this.sync = listener;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        // Dismissed in onFinished, which runs after success, error or cancellation alike.
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddbUrlCB + "doctorULxUs");
        // When no sid is stored, an empty one is sent and the request still goes out.
        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        x.http().get(requestParams, new Callback.CommonCallback<Result<CustomerServiceBean>>() {
            @Override
            public void onSuccess(Result<CustomerServiceBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
