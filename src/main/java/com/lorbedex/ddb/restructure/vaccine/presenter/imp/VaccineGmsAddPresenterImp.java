/*
 * Posts a new allergy entry for one baby to the vac_allergy add endpoint, with its title, time and
 * any number of images. A saving dialog is shown while the request runs and closed in onFinished.
 * VaccineGmsAddSync gets a fixed success text on code 0, or the server message otherwise.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsAddBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineGmsAddPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineGmsAddSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineGmsAddPresenterImp implements VaccineGmsAddPresenter {
    private Context context;
    private VaccineGmsAddSync sync;
    private ScyDialog dialog;

    public VaccineGmsAddPresenterImp(Context c, VaccineGmsAddSync s) {
        context = c;
        sync = s;
        dialog = new ScyDialog(c, "保存中...");
    }

    @Override
    public void saveData(VaccineGmsAddBean b) {
        dialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_allergy/add_allergy");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // getBabyId is appended to an empty string so the id is sent as text.
        entity.addBodyParameter("vaccine_baby_id", b.getBabyId()+"");
        // The bean's title is sent under the name field and its time under addtime.
        entity.addBodyParameter("name", b.getTitle());
        entity.addBodyParameter("addtime", b.getTime());
        entity.setMultipart(true);//设置multipart
        // Each list element becomes its own part under the same image[] key, e.g. three images
        // give three image[] parts; an empty list sends the text fields only.
        for (int i = 0;i<b.getList().size();i++){
            entity.addBodyParameter("image[]", b.getList().get(i), "multipart/form-data");
        }
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        x.http().post(entity, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccess("成功");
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
}
