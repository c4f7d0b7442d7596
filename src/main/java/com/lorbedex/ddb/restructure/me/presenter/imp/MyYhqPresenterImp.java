/*
 * Retrieves the MyYhqBean list for the stored session from personal/Coupon/index and reports it to
 * a MyYhqSync listener. getData shows the dialog, sends the sid and issues a GET through xUtils.
 * The callback maps code 0 to onSuccess with the list and every other outcome to onFail. The
 * dialog closes in onFinished, which follows success, error and cancellation alike.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyYhqBean;
import com.lorbedex.ddb.restructure.me.presenter.MyYhqPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyYhqSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyYhqPresenterImp implements MyYhqPresenter {
    private Context context;
    private MyYhqSync sync;
    /**
     * Created once per presenter and reused by every getData call; only onFinished dismisses it.
     */
    private DialogNew dialog;

    public MyYhqPresenterImp(Context context, MyYhqSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Coupon/index");
        // An empty sid is sent when the preference has never been set.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<MyYhqBean>>>() {
                    @Override
                    public void onSuccess(Result<List<MyYhqBean>> json) {
                        if (json.getCode() == 0) {
                            // The returned list goes to the listener unchanged once the code is 0.
                            sync.onSuccess(json.getResult());
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Errors and cancellations both give the listener only "失败" (failure).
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
