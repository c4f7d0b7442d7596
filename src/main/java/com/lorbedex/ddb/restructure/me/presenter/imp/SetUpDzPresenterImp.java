/*
 * Loads the SetUpDzBean list for the stored session and passes it to a SetUpDzSync listener.
 * Unlike the personal/ endpoints on ddbUrlCB, this one is built from ddb_url_r_e plus
 * api/personal/Address/index. getData shows the dialog, sends the sid and issues a GET; code 0
 * yields onSuccess with the list, while other codes, errors and cancellations yield onFail.
 * onFinished closes the dialog after any of these.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;
import com.lorbedex.ddb.restructure.me.presenter.SetUpDzPresenter;
import com.lorbedex.ddb.restructure.me.sync.SetUpDzSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetUpDzPresenterImp implements SetUpDzPresenter {
    private Context context;
    private SetUpDzSync sync;
    /**
     * A single dialog per presenter; it is shown by getData and hidden only from onFinished.
     */
    private DialogNew dialog;

    public SetUpDzPresenterImp(Context context, SetUpDzSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/personal/Address/index");
        // The sid falls back to an empty value when nothing is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<SetUpDzBean>>>() {
                    @Override
                    public void onSuccess(Result<List<SetUpDzBean>> json) {
                        if (json.getCode() == 0) {
                            // The decoded list is forwarded unchanged when the code is 0.
                            sync.onSuccess(json.getResult());
                        } else {
                            sync.onFail(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Transport failures and cancellations share the fixed "失败" (failure)
                        // message.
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
