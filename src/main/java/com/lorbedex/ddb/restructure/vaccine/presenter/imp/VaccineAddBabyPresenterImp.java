/*
 * Sends the baby-profile requests for the vaccine screens: creating a baby, loading one baby for
 * editing, saving the edit, and fetching the account's baby list. Every method shows one of two
 * progress dialogs and builds an xUtils RequestParams on HttpHelper.ddbUrlCB with the sid stored
 * in shared preferences. It then sends the request asynchronously. A reply is read as a Result
 * where code 0 counts as success, and the payload or the server message is handed to the matching
 * VaccineAddBabySync callback. Each dialog is dismissed only in onFinished, which xUtils runs
 * after any outcome.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddBabyBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineBabyBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineBabyTbBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineAddBabyPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineAddBabySync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineAddBabyPresenterImp implements VaccineAddBabyPresenter {
    private Context context;
    /**
     * Shared by saveData and saveEditData, so if both are in flight at once the first to finish
     * dismisses it while the other is still pending.
     */
    private ScyDialog saveDialog;
    /**
     * Shared by getData and getBabyData in the same way as saveDialog.
     */
    private ScyDialog loadDialog;
    /**
     * Receives every outcome; each callback path below makes exactly one call on it.
     */
    private VaccineAddBabySync sync;

    /**
     * Both dialogs are only created here; the request methods show them and onFinished hides them.
     */
    public VaccineAddBabyPresenterImp(Context c, VaccineAddBabySync s) {
        context = c;
        sync = s;
        saveDialog = new ScyDialog(c, "保存中...");
        loadDialog = new ScyDialog(c,"加载中...");
    }

    @Override
    public void saveData(VaccineAddBabyBean b) {
        saveDialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_baby/add_baby");
        // The sid is read on every call, so a sid stored between calls is picked up; with none
        // stored an empty string is sent.
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        entity.addBodyParameter("name", b.getName());
        // sex is appended to an empty string to send it as text, e.g. 1 becomes "1".
        entity.addBodyParameter("sex", b.getSex()+"");
        entity.addBodyParameter("birthday", b.getBirthday());
        entity.addBodyParameter("weight", b.getWeight());
        entity.addBodyParameter("address", b.getAddress());
        entity.addBodyParameter("f_name", b.getF_name());
        entity.addBodyParameter("m_name", b.getM_name());
        entity.addBodyParameter("ym_no", b.getYm_no());
        entity.addBodyParameter("ym_time", b.getYm_time());
        entity.addBodyParameter("ym_unit", b.getYm_unit());
        // Multipart lets the optional head_img file travel in the same body as the text fields.
        entity.setMultipart(true);
        // An empty path means no picture was chosen, so no head_img part is added and the body
        // carries text fields only.
        if(!b.getHead_img().equals("")) {
            File file = new File(b.getHead_img());
            entity.addBodyParameter("head_img", file, "multipart/form-data");
        }
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        // The reply is typed Result<String>; on code 0 its string result goes to sync.onSuccess,
        // otherwise the server message goes to onFail.
        x.http().post(entity, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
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
                saveDialog.dismiss();
            }
        });
    }

    @Override
    public void getData(int i) {
        loadDialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_baby/get_edit_baby");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        entity.addBodyParameter("baby_id", i + "");
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        x.http().get(entity, new Callback.CommonCallback<Result<VaccineBabyBean>>() {
            @Override
            public void onSuccess(Result<VaccineBabyBean> result) {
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
    public void saveEditData(VaccineAddBabyBean b) {
        saveDialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_baby/edit_baby");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        entity.addBodyParameter("baby_id", b.getBaby_id()+"");
        entity.addBodyParameter("name", b.getName());
        entity.addBodyParameter("sex", b.getSex()+"");
        entity.addBodyParameter("birthday", b.getBirthday());
        entity.addBodyParameter("weight", b.getWeight());
        entity.addBodyParameter("address", b.getAddress());
        entity.addBodyParameter("f_name", b.getF_name());
        entity.addBodyParameter("m_name", b.getM_name());
        entity.addBodyParameter("ym_no", b.getYm_no());
        entity.addBodyParameter("ym_time", b.getYm_time());
        entity.addBodyParameter("ym_unit", b.getYm_unit());
        entity.setMultipart(true);
        if(!b.getHead_img().equals("")) {
            File file = new File(b.getHead_img());
            entity.addBodyParameter("head_img", file, "multipart/form-data");
        }
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        // A raw Result is enough here because only the code and message are read; success carries
        // no payload, so onEditSuccess gets a fixed text instead.
        x.http().post(entity, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onEditSuccess("成功");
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
                saveDialog.dismiss();
            }
        });
    }

    @Override
    public void getBabyData() {
        loadDialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "vaccine/vac_baby/real_baby");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));

        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        x.http().get(entity, new Callback.CommonCallback<Result<List<VaccineBabyTbBean>>>() {
            @Override
            public void onSuccess(Result<List<VaccineBabyTbBean>> result) {
                if (result.getCode() == 0) {
                    // The list may be handed over as the server gave it, including empty.
                    sync.onBabySuccess(result.getResult());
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
}
