/*
 * Loads the data needed to add a vaccine entry for one baby and posts the new entry to the vac_jl
 * endpoints. Both methods use xUtils with the stored sid and keep their own dialog up until
 * onFinished. They report through VaccineAddJlSync, treating Result code 0 as success and passing
 * the server message otherwise.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddJlBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddJlSaveBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineAddJlPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineAddJlSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineAddJlPresenterImp implements VaccineAddJlPresenter {
    private Context context;
    private VaccineAddJlSync sync;
    /**
     * Used only by getData; saveData has its own dialog, so a load and a save can each show
     * progress independently.
     */
    private ScyDialog loadDialog;
    private ScyDialog saveDialog;

    public VaccineAddJlPresenterImp(Context c, VaccineAddJlSync s) {
        context = c;
        sync = s;
        loadDialog = new ScyDialog(c, "加载中...");
        saveDialog = new ScyDialog(c, "保存中...");
    }

    @Override
    public void getData(int babyId) {
        loadDialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_jl/get_add_vaccinejl");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        entity.addBodyParameter("baby_id", babyId+"");
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        x.http().get(entity, new Callback.CommonCallback<Result<VaccineAddJlBean>>() {
            @Override
            public void onSuccess(Result<VaccineAddJlBean> result) {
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
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void saveData(VaccineAddJlSaveBean b) {
        saveDialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_jl/add_vaccine_jl");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        entity.addBodyParameter("vaccine_baby_id", b.getVaccine_baby_id()+"");
        entity.addBodyParameter("name", b.getName()+"");
        entity.addBodyParameter("addtime", b.getAddtime()+"");
        entity.addBodyParameter("d_num", b.getD_num()+"");
        entity.addBodyParameter("nature", b.getNature()+"");
        entity.addBodyParameter("batch", b.getBatch()+"");
        entity.addBodyParameter("factory", b.getFactory()+"");
        entity.addBodyParameter("z_num", b.getZ_num()+"");
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        // Only text fields are posted, so no multipart is set; success returns no payload and
        // onSaveSuccess receives a fixed text.
        x.http().post(entity, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSaveSuccess("成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // Errors and cancellation both end in onFail with one fixed text; the detail is only
            // logged.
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
                saveDialog.dismiss();
            }
        });
    }
}
