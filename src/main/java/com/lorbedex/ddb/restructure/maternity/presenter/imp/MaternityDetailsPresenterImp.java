/*
 * Loads the details of one month center. getData shows a loading dialog and sends a GET to
 * monthCenterXq with the session id, the center id and the city code. It reports through
 * MaternityDetailsSync: code 0 passes the parsed result to onSuccess. Any other code sends the
 * server message to onFail. Transport errors and cancellation send a fixed text.
 */
package com.lorbedex.ddb.restructure.maternity.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.maternity.entity.MaternityDetailsBean;
import com.lorbedex.ddb.restructure.maternity.presenter.MaternityDetailsPresenter;
import com.lorbedex.ddb.restructure.maternity.sync.MaternityDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MaternityDetailsPresenterImp implements MaternityDetailsPresenter {
    private Context context;
    private MaternityDetailsSync sync;
    private ScyDialog dialog;

    public MaternityDetailsPresenterImp(Context context, MaternityDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context,"加载中...");
    }


    @Override
    public void getData(String column_id, String keyword) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"monthCenterXq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // column_id goes out as month_center_id and keyword as cities_code, so callers must pass a
        // center id and a city code whatever the parameter names suggest.
        params.addBodyParameter("month_center_id", column_id);
        params.addBodyParameter("cities_code", keyword);
        // log only the address so the session id stays out of the log
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<MaternityDetailsBean>>() {
            @Override
            public void onSuccess(Result<MaternityDetailsBean> s) {
                // A reply counts as a success only when its code is 0; the payload is not checked
                // for null before it is passed on.
                if (s.getCode() == 0) {
                    sync.onSuccess(s.getResult());
				} else {
                    sync.onFail(s.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors and cancellation give the same generic message, so the caller cannot tell
                // them apart.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Runs after every outcome, so the dialog shown at the start of getData is always
                // closed.
                dialog.dismiss();
            }
        });
    }
}
