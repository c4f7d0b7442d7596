/*
 * Fetches one order's details by order number with an xUtils form POST and passes the parsed bean
 * or an error message to the sync listener. Code 0 means success. Any other code, a network error
 * or a cancellation ends in onFail. No dialog is shown, so any progress display is left to the
 * caller.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GmsOrderDetailsBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderDetailsPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSOrderDetailsPresenterImp implements GMSOrderDetailsPresenter {

    private GMSOrderDetailsSync sync;
    private Context context;

    public GMSOrderDetailsPresenterImp(Context context, GMSOrderDetailsSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(String orderNo) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"gms/order/get_order_info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The empty-string prefix makes a null order number go out as the text "null".
        params.addBodyParameter("order_no", ""+orderNo);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<GmsOrderDetailsBean>>() {
            @Override
            public void onSuccess(Result<GmsOrderDetailsBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    // A non-zero code forwards the server's message instead of the fixed text used
                    // for transport failures.
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            // Left empty because this request opens no dialog that would need closing.
            @Override
            public void onFinished() {

            }
        });
    }
}
