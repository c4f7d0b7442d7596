/*
 * Posts a comment for an order, made of the order id, a num value and free text, under the current
 * session, and reports the outcome to a GmsCommentSync. A DialogNew is shown when save starts and
 * dismissed in onFinished, which xUtils calls after success, error or cancellation alike. A server
 * code of 0 yields onSuccess with a fixed success text. Other codes forward the server's message,
 * and network errors or cancellation send a fixed failure text.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.presenter.GmsCommentPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GmsCommentSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GmsCommentPresenterImp implements GmsCommentPresenter {

    private Context context;
    private GmsCommentSync sync;
    private DialogNew dialog;

    public GmsCommentPresenterImp(Context context, GmsCommentSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void save(String orderId, String num, String content) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/Comment/CommentAdd");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Each text field carries the multipart/form-data content type, and setMultipart below
        // makes the body multipart even though no file is attached.
        params.addBodyParameter("order_id", orderId, "multipart/form-data");
        params.addBodyParameter("num", num, "multipart/form-data");
        params.addBodyParameter("content", content, "multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only code 0 counts as success.
                if (result.getCode() == 0) {
                    sync.onSuccess("提交成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception text goes to the log only; the sync sees the fixed message.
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
                // Dismissing here instead of in each outcome callback closes the dialog for
                // success, error and cancellation in one place.
                dialog.dismiss();
            }
        });
    }
}
