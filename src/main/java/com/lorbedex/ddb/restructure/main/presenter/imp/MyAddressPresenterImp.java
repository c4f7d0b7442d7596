/*
 * Loads the signed-in user's address list with one asynchronous xUtils POST and reports the
 * outcome to the MyAddressSync given at construction. A loading dialog stays up from just before
 * the post until xUtils' onFinished. Response code 0 passes the parsed List of MyAddressBean to
 * onSuccess; any other code, an error or a cancellation calls onFail.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.MyAddressBean;
import com.lorbedex.ddb.restructure.main.presenter.MyAddressPresenter;
import com.lorbedex.ddb.restructure.main.sync.MyAddressSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyAddressPresenterImp implements MyAddressPresenter {
    private Context context;
    private MyAddressSync sync;
    private ScyDialog dialog;

    public MyAddressPresenterImp(Context context, MyAddressSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        // The route is not appended to the URL here. It travels as the "s" body field, posted to
        // the base HttpHelper.ddbUrlWB.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        params.addBodyParameter("s", "/index/photo/address_list");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Shown before the post is sent and dismissed in onFinished, which runs after every
        // outcome.
        dialog.show();
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<List<MyAddressBean>>>() {
            @Override
            public void onSuccess(Result<List<MyAddressBean>> result) {
                // Only code 0 passes the list on; otherwise the server message is forwarded and
                // the list is ignored.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancellations report the same fixed text and log the
                // exception.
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
