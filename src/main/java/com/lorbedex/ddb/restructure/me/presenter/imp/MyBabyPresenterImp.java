/*
 * Loads the baby list for the stored session. getData shows the dialog, sends a GET with only the
 * session id from shared preferences, and on server code 0 hands the parsed List of MyBabyBean to
 * the MyBabySync. Other codes forward the server's message to onFail, and errors or cancels send a
 * fixed failure text. onFinished dismisses the dialog after each outcome.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.MyBabyBean;
import com.lorbedex.ddb.restructure.me.presenter.MyBabyPresenter;
import com.lorbedex.ddb.restructure.me.sync.MyBabySync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyBabyPresenterImp implements MyBabyPresenter {
    private Context context;
    private MyBabySync sync;
    private DialogNew dialog;

    public MyBabyPresenterImp(Context context, MyBabySync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context,"");
    }

    @Override
    public void getData() {
        dialog.show();

        String getURL = HttpHelper.ddbUrlCB + "personal/Baby/BabyIndex";
        RequestParams getParams = new RequestParams(getURL);
        // The session id is the only parameter, and an empty string is sent when none is stored.
        getParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", getParams.toString(), 4);

        // The nested generic type tells xUtils to parse the result field as a list of MyBabyBean
        // before onSuccess runs.
        x.http().get(getParams, new Callback.CommonCallback<Result<List<MyBabyBean>>>() {
            @Override
            public void onSuccess(Result<List<MyBabyBean>> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel, so the dialog never stays open once
                // the request ends.
                dialog.dismiss();
            }
        });
    }
}
