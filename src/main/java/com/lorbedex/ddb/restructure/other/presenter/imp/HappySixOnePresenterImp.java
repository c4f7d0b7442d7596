/*
 * Loads activity information for the current session and hands it to a HappySixOneSync. getData
 * shows a DialogNew and sends the stored sid to the info endpoint on the ddbUrlLx base with an
 * xUtils GET. xUtils parses the body into a Result of HappySixOneBean. Code 0 delivers the payload
 * to onSuccess, any other code sends the server message to onFail, and errors or cancellation send
 * fixed failure text to onFail.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.other.entity.HappySixOneBean;
import com.lorbedex.ddb.restructure.other.presenter.HappySixOnePresenter;
import com.lorbedex.ddb.restructure.other.sync.HappySixOneSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HappySixOnePresenterImp implements HappySixOnePresenter{

    private Context context;
    private HappySixOneSync sync;
    private DialogNew dialog;

    public HappySixOnePresenterImp(Context context, HappySixOneSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlLx + "api/activity/info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<HappySixOneBean>>() {

            @Override
            public void onSuccess(Result<HappySixOneBean> result) {
                // The code is compared as a number here, unlike the string comparison used by the
                // HttpHelper-based presenters.
                if (result.getCode()==0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            // xUtils runs this after success, error or cancellation alike, so the dialog shown at
            // the start always closes.
            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
