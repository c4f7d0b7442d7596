/*
 * Requests the MyFkBean list for the stored session from personal/Feedback/index and passes the
 * result to a MyFkSync listener. getData opens the loading dialog, sends the sid as its single
 * parameter and issues a GET through xUtils. Code 0 yields onSuccess with the list; a non-zero
 * code, a transport error or a cancellation yields onFail. onFinished, which xUtils runs after any
 * of those, closes the dialog.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyFkBean;
import com.lorbedex.ddb.restructure.me.presenter.MyFkPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyFkSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyFkPresenterImp implements MyFkPresenter {
    private Context context;
    private MyFkSync sync;
    /**
     * Shared by all calls on this presenter; getData opens it and only onFinished closes it.
     */
    private DialogNew dialog;

    public MyFkPresenterImp(Context context, MyFkSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Feedback/index");
        // The "sid" preference is sent even when absent, with an empty value as the fallback.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<MyFkBean>>>() {
                    @Override
                    public void onSuccess(Result<List<MyFkBean>> json) {
                        if (json.getCode() == 0) {
                            // Success depends only on code 0; getResult is forwarded without
                            // further checks.
                            sync.onSuccess(json.getResult());
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // A fixed "失败" (failure) message stands in for the exception details,
                        // which are not passed on.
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
