/*
 * Looks up a MyLxkfBean from personal/Contact/Contact for the given type and hands it to a
 * MyLxkfSync listener. getData shows the dialog, sends the type as the "contact" parameter and
 * issues a GET through xUtils. Code 0 leads to onSuccess with the result; any other code, error or
 * cancellation leads to onFail. onFinished closes the dialog after every outcome.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyLxkfBean;
import com.lorbedex.ddb.restructure.me.presenter.MyLxkfPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyLxkfSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyLxkfPresenterImp implements MyLxkfPresenter {
    /**
     * Used only to build the dialog; this request reads nothing from shared preferences.
     */
    private Context context;
    private MyLxkfSync sync;
    private DialogNew dialog;

    public MyLxkfPresenterImp(Context context, MyLxkfSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(String type) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Contact/Contact");
        // The type is the only parameter sent; unlike the other presenters here, no sid goes with
        // it.
        params.addBodyParameter("contact", type);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<MyLxkfBean>>() {
                    @Override
                    public void onSuccess(Result<MyLxkfBean> json) {
                        // Only code 0 is success; the server message is forwarded otherwise.
                        if (json.getCode() == 0) {
                            sync.onSuccess(json.getResult());
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // A fixed "失败" (failure) text replaces the exception details for errors
                        // and cancellations.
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
