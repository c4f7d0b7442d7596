/*
 * Fetches the signed-in user's order list with one asynchronous xUtils POST to "order/order_list"
 * under HttpHelper.ddbUrlWB_New. The result goes to the MyOrderAllSync given at construction. The
 * session "sid" from shared preferences is the only body field. A loading dialog covers the
 * request until onFinished. Code 0 yields the parsed List of MyOrderAllBean; every other outcome
 * becomes onFail.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.MyOrderAllBean;
import com.lorbedex.ddb.restructure.main.presenter.MyOrderAllPresenter;
import com.lorbedex.ddb.restructure.main.sync.MyOrderAllSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyOrderAllPresenterImp implements MyOrderAllPresenter {
    private Context context;
    private MyOrderAllSync sync;
    private ScyDialog dialog;

    public MyOrderAllPresenterImp(Context context, MyOrderAllSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        // The route is appended to the URL, unlike the address presenter's "s" field. No paging
        // field is sent, so one call returns whatever list the server gives.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New + "order/order_list");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Dismissed in onFinished, which xUtils runs after success, error and cancellation alike.
        dialog.show();
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<List<MyOrderAllBean>>>() {
            @Override
            public void onSuccess(Result<List<MyOrderAllBean>> result) {
                // Only code 0 hands over the list; any other code forwards the server's message.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancellation send one fixed text, and the exception goes only to the
                // log.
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
                dialog.dismiss();
            }
        });
    }
}
