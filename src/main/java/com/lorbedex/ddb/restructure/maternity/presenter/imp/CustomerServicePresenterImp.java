/*
 * Loads the customer-service data. getData shows a loading dialog, sends a GET to monthCenterUs
 * with the stored session id, and reports through CustomerServiceSync. Code 0 passes the result to
 * onSuccess; any other code passes the server message to onFail. Network errors and cancellation
 * send a fixed text to onFail.
 */
package com.lorbedex.ddb.restructure.maternity.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.maternity.entity.CustomerServiceBean;
import com.lorbedex.ddb.restructure.maternity.presenter.CustomerServicePresenter;
import com.lorbedex.ddb.restructure.maternity.sync.CustomerServiceSync;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerServicePresenterImp implements CustomerServicePresenter {
    private Context context;
    private CustomerServiceSync sync;
    private ScyDialog dialog;

    public CustomerServicePresenterImp(Context context, CustomerServiceSync sync) {
        this.context = context;
        this.sync = sync;
        // One dialog is made per presenter and reused for every getData call.
        dialog = new ScyDialog(context,"加载中...");
    }


    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"monthCenterUs");
        // The session id comes from shared preferences, with an empty default when none is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        x.http().get(params, new Callback.CommonCallback<Result<CustomerServiceBean>>() {
            @Override
            public void onSuccess(Result<CustomerServiceBean> s) {
                if (s.getCode() == 0) {
                    sync.onSuccess(s.getResult());
                } else {
                    sync.onFail(s.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The throwable is dropped, so the caller cannot tell a network error from a
                // cancelled request.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the dialog is
                // closed on every path.
                dialog.dismiss();
            }
        });
    }
}
