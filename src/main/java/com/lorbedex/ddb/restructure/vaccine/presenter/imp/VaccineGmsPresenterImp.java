/*
 * Loads and deletes allergy entries for one vaccine baby id over HTTP and reports the results to
 * the VaccineGmsSync passed to the constructor. Each call opens its own progress dialog and sends
 * the stored session id plus one id parameter. The server's reply comes back through the sync
 * callbacks: a list when loading, and the caller's row position when deleting. Loading and
 * deleting use separate dialogs, so a delete started while a load is pending dismisses only its
 * own dialog.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineGmsPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineGmsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineGmsPresenterImp implements VaccineGmsPresenter {
    private Context context;
    private ScyDialog dialog;
    private ScyDialog dialogdel;
    private VaccineGmsSync sync;

    /**
     * Both dialogs are created once here and reused for every later request rather than built per
     * call.
     */
    public VaccineGmsPresenterImp(Context context, final VaccineGmsSync sync) {
        this.context = context;
        this.sync=sync;
        dialog = new ScyDialog(context,"加载中...");
        dialogdel = new ScyDialog(context,"删除中...");
    }

    @Override
    public void getData(int vaccineBabyId) {
        dialog.show();
        RequestParams params= new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vac_allergy/get_allergy");
        // The session id is read from shared preferences under "sid" on each call; if none is
        // stored, the default value is sent and the server's reply decides the outcome.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("vaccine_baby_id", vaccineBabyId+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<VaccineGmsBean>>>() {
            @Override
            public void onSuccess(Result<List<VaccineGmsBean>> result) {
                // Only a code of 0 counts as success. Any other code passes the server's own
                // message to onFail, so the view sees server text here but fixed text on transport
                // errors.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation report the same fixed text, so the sync cannot
                // tell them apart; the exception detail goes only to the log.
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
                // xUtils calls onFinished after whichever of onSuccess, onError or onCancelled
                // ran, so the dialog is dismissed on every outcome.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void delData(int allergyId, final int pos) {
        dialogdel.show();
        RequestParams params= new RequestParams(HttpHelper.ddbUrlCB+"vaccine/vac_allergy/del_allergy");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("allergy_id", allergyId+"");
        Miscs.log("Http Get completeUrl:",params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<VaccineGmsBean>>>() {
            @Override
            public void onSuccess(Result<List<VaccineGmsBean>> result) {
                if (result.getCode() == 0) {
                    sync.onDelSuccess(pos);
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
                dialogdel.dismiss();
            }
        });
    }
}
