/*
 * Requests the order list of one type from gms/order_two/OrderList on HttpHelper.ddbUrlCB and
 * passes the parsed AllOrderBean to the AllOrderSync listener. The num counter limits the loading
 * dialog to the first getData call on an instance, so later calls, such as switching type, load
 * without it. Any other code reaches onFail with the server message, and errors or cancellation
 * with a literal.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.AllOrderBean;
import com.lorbedex.ddb.restructure.me.presenter.AllOrderPresenter;
import com.lorbedex.ddb.restructure.me.sync.AllOrderSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllOrderPresenterImp implements AllOrderPresenter {
    private Context context;
    private AllOrderSync sync;
    private DialogNew dialog;
    /**
     * Only moves from 0 to 1, on the first getData call; nothing in this class resets it, so the
     * dialog shows once per instance.
     */
    private int num = 0;

    public AllOrderPresenterImp(Context context, AllOrderSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(String type) {
        // Loading dialog is only shown for the first request
        if (num == 0) {
            num++;
            dialog.show();
        }
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_two/OrderList");

        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The type argument is forwarded as given, with no check or mapping in this class.
        params.addBodyParameter("type", type);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<AllOrderBean>>() {
            @Override
            public void onSuccess(Result<AllOrderBean> result) {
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
                // Runs after every request, including later ones that never showed the dialog, so
                // dismiss is also called when it is not showing.
                dialog.dismiss();
            }
        });
    }
}
