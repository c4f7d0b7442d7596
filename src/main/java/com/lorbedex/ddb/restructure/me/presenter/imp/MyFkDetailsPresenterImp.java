/*
 * Fetches one record by id from the personal/Feedback_jl/FeedbackJlXq endpoint and hands the
 * outcome to a MyFkDetailsSync listener. getData shows the dialog, sends the stored session id and
 * the given id, and the xUtils callback sends a response with code 0 to onSuccess and anything
 * else to onFail. The dialog is closed in onFinished, which xUtils calls after whichever outcome
 * occurred.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyFkDetailsBean;
import com.lorbedex.ddb.restructure.me.presenter.MyFkDetailsPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyFkDetailsSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyFkDetailsPresenterImp implements MyFkDetailsPresenter {
    private Context context;
    private MyFkDetailsSync sync;
    /**
     * Built once in the constructor and reused by every request, so overlapping getData calls
     * share one dialog and the first to finish dismisses it.
     */
    private DialogNew dialog;

    public MyFkDetailsPresenterImp(Context context, MyFkDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }


    @Override
    public void getData(String id) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Feedback_jl/FeedbackJlXq");
        // The session id is read from shared preferences under "sid"; when nothing is stored the
        // parameter is still sent, with an empty value.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("feedback_jl_id", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<MyFkDetailsBean>>() {
                @Override
                public void onSuccess(Result<MyFkDetailsBean> json) {
                    // Only code 0 counts as success; any other code passes the server's own
                    // message to onFail.
                    if (json.getCode() == 0) {
                        sync.onSuccess(json.getResult());
                    } else {
                        sync.onFail(json.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Transport errors and cancellations both report the fixed text "失败"
                    // (failure), so the listener cannot tell them apart by message.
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

            }

        );
    }
}
