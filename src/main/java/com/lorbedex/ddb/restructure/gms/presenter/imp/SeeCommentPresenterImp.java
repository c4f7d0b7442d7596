/*
 * Fetches the comment stored for one order and hands the parsed SeeCommentBean to a
 * SeeCommentSync. getData shows a loading dialog and posts the session id with the order id, and
 * the dialog is dismissed in onFinished after any outcome. Code 0 sends the bean to onSuccess. Any
 * other code sends the server's message to onFail, and network errors or cancellation send a fixed
 * failure text.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.SeeCommentBean;
import com.lorbedex.ddb.restructure.gms.presenter.SeeCommentPresenter;
import com.lorbedex.ddb.restructure.gms.sync.SeeCommentSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SeeCommentPresenterImp implements SeeCommentPresenter {

    private Context context;
    private SeeCommentSync sync;
    private DialogNew dialog;

    public SeeCommentPresenterImp(Context context, SeeCommentSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(String orderId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/Comment/CommentDisplay");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The order id is sent as given; it is not validated here.
        params.addBodyParameter("order_id", orderId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<SeeCommentBean>>() {
            @Override
            public void onSuccess(Result<SeeCommentBean> result) {
                // Only code 0 counts as success, and the bean from getResult is passed on without
                // a null check.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                // The exception text goes only to the log; the sync receives the fixed message.
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // Closing the dialog here covers all three outcomes, since xUtils calls onFinished
                // after each of them.
                dialog.dismiss();
            }
        });
    }
}
