/*
 * Posts a user's review of an order with xUtils and reports the outcome to a CommentUserSync. The
 * constructor builds a progress dialog. getData shows that dialog before the request and dismisses
 * it in onFinished, so one dialog covers a server reply, a transport error and a cancellation
 * alike. Results reach the caller only through the sync callbacks: onSuccess with fixed success
 * text when the server code is 0, and onFail in every other case.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.CommentUserBean;
import com.lorbedex.ddb.restructure.main.presenter.CommentUserPresenter;
import com.lorbedex.ddb.restructure.main.sync.CommentUserSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentUserPresenterImp implements CommentUserPresenter {

    private Context context;

    private CommentUserSync sync;

    private ScyDialog dialog;

    public CommentUserPresenterImp(Context context, CommentUserSync sync){
        this.context=context;
        this.sync=sync;
        dialog = new ScyDialog(context, "评论中...");
    }

    @Override
    public void getData(CommentUserBean bea) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        // The route travels as the "s" body field, while the URL itself is only the shared base
        // address.
        params.addBodyParameter("s", "/index/photo/add_evaluate");
        // The session id stored under "sid" goes with the review; if none is stored, an empty
        // string is sent.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("content", bea.getContent());
        params.addBodyParameter("zh_pleased", bea.getZh_pleased());
        params.addBodyParameter("photo_experience", bea.getPhoto_experience());
        params.addBodyParameter("photo_quality", bea.getPhoto_quality());
        params.addBodyParameter("service_attitude", bea.getService_attitude());
        params.addBodyParameter("order_id", bea.getOrder_id());
        params.addBodyParameter("tao_id", bea.getTao_id());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result res) {
                // Code 0 means success; any other code passes the server's own message to onFail
                // unchanged.
                if (res.getCode() == 0) {
                    sync.onSuccess("成功");
                } else {
                    sync.onFail(res.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancellation both report the same fixed failure text and
                // log the exception.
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
                // xUtils calls onFinished after onSuccess, onError or onCancelled, so the dialog
                // closes on every outcome.
                dialog.dismiss();
            }
        });
    }
}
