/*
 * Loads the vaccination records for one baby id and deletes single records, reporting to the
 * VaccineJlSync supplied at construction. getData receives one VaccineJlBean from the server.
 * delData sends only the record id and, on success, hands back the two position values the caller
 * supplied so the view can locate the removed entry. Loading and deleting use separate dialogs,
 * and each is dismissed in its own request's onFinished.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJlBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJlPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJlSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineJlPresenterImp implements VaccineJlPresenter {
    private Context context;
    private ScyDialog dialog;
    private ScyDialog dialogdel;
    private VaccineJlSync sync;

    public VaccineJlPresenterImp(Context context, final VaccineJlSync sync) {
        this.context = context;
        this.sync=sync;
        dialog = new ScyDialog(context,"加载中...");
        dialogdel = new ScyDialog(context,"删除中...");
    }

    @Override
    public void getData(int babyId) {
        dialog.show();
        // The reply is read as one VaccineJlBean, not a list.
        RequestParams params= new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vac_jl/get_vaccine_jl");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("baby_id", babyId+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<VaccineJlBean>>() {
            @Override
            public void onSuccess(Result<VaccineJlBean> result) {
                // Only code 0 passes data on; other codes give onFail the server's message.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
    public void delData(int vaccineJlId, final int posfu, final int pos) {
        dialogdel.show();
        RequestParams params= new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vac_jl/del_vaccine_jl");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("vaccine_jl_id", vaccineJlId+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        // Only the code and message of this reply are read; the declared body type is not used.
        x.http().get(params, new Callback.CommonCallback<Result<List<VaccineGmsBean>>>() {
            @Override
            public void onSuccess(Result<List<VaccineGmsBean>> result) {
                if (result.getCode() == 0) {
                    sync.onDelSuccess(posfu,pos);
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancellation give the same fixed text, and onDelSuccess is not called,
                // so the positions are not reported on any failure.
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
                // Dismisses only the delete dialog; a pending load keeps its own dialog open.
                dialogdel.dismiss();
            }
        });
    }
}
