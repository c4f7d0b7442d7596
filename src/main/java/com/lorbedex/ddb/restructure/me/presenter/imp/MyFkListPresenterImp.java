/*
 * Loads a list of MyFkListBean entries for the current session from personal/Feedback_jl/index and
 * reports it to a MyFkListSync listener. getData shows the dialog and sends the stored session id
 * as its only parameter. The xUtils callback turns code 0 into onSuccess with the result list and
 * every other outcome into onFail. The dialog is dismissed in onFinished, which runs after
 * success, error or cancel alike.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyFkListBean;
import com.lorbedex.ddb.restructure.me.presenter.MyFkListPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyFkListSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyFkListPresenterImp implements MyFkListPresenter {
    private Context context;
    private MyFkListSync sync;
    /**
     * One dialog per presenter, shown at the start of each getData call and closed only from
     * onFinished.
     */
    private DialogNew dialog;

    public MyFkListPresenterImp(Context context, MyFkListSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Feedback_jl/index");
        // Falls back to an empty sid when none is stored, so the request is sent either way.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<MyFkListBean>>>() {
                    @Override
                    public void onSuccess(Result<List<MyFkListBean>> json) {
                        if (json.getCode() == 0) {
                            // The list from the response is passed to the listener as it came,
                            // without filtering or copying here.
                            sync.onSuccess(json.getResult());
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Network errors and cancellation produce the same "失败" (failure) text;
                        // the server message is used only for non-zero codes.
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
