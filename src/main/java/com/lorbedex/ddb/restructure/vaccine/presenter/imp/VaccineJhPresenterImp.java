/*
 * Fetches the vaccine list for one baby id with a GET request and passes it to the VaccineJhSync
 * given at construction, with a dialog shown while the request runs. The stored session id and the
 * baby id are the only parameters. A zero result code delivers the list; any other code, a
 * transport failure or a cancellation ends in onFail.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJhPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJhSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineJhPresenterImp implements VaccineJhPresenter {
    private Context context;
    private ScyDialog dialog;
    private VaccineJhSync sync;

    public VaccineJhPresenterImp(Context context, final VaccineJhSync sync) {
        this.context = context;
        this.sync=sync;
        dialog = new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData(int babyId) {
        dialog.show();
        RequestParams params= new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vaccine/get_vaccine");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // The int is sent as its decimal string, so 12 becomes "12".
        params.addBodyParameter("baby_id", babyId+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<VaccineJhBean>>>() {
            @Override
            public void onSuccess(Result<List<VaccineJhBean>> result) {
                // The list is forwarded exactly as the server returned it, with no null or empty
                // check, so an empty list reaches onSuccess rather than onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancellation share one fixed message; the exception text is only
                // logged.
                sync.onFail("失败");
                Log.e("ddddddddddd",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd",cex.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void saveData() {

    }
}
