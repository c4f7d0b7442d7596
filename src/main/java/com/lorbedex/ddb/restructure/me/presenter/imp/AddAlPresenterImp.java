/*
 * Runs the server calls for patient records and forwards results to an AddAlSync. getSyncData
 * fetches a list of AddAlSyncBean, getData loads one record by patient id, saveData uploads a full
 * record with an optional image, and del removes one record. Each call shows the shared dialog,
 * attaches the stored sid, and dismisses the dialog in onFinished. Code 0 goes to that call's own
 * success method and any other code sends the server message to onFail. Only saveData and
 * getSyncData report network failure or cancellation; del and getData just close the dialog.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.AddAlSyncBean;
import com.lorbedex.ddb.restructure.me.entity.AlInitializationBean;
import com.lorbedex.ddb.restructure.me.presenter.AddAlPresenter;
import com.lorbedex.ddb.restructure.me.sync.AddAlSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddAlPresenterImp implements AddAlPresenter {

    private Context context;
    private AddAlSync sync;
    /**
     * The one dialog shared by all four requests of this instance. Each call shows it and that
     * call's onFinished hides it.
     */
    private DialogNew dialog;

    public AddAlPresenterImp(Context context, AddAlSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    /**
     * Fetches the list from RealBaby as a GET. The parsed list goes to onSuccessSync as received,
     * with no filtering.
     */
    @Override
    public void getSyncData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Patient/RealBaby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<AddAlSyncBean>>>() {

            @Override
            public void onSuccess(Result<List<AddAlSyncBean>> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessSync(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors and cancellation both end in the same fixed failure text, so the
                // caller cannot tell them apart.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads every field of bean in one multipart POST to AddPatient. bean.getImg() must be
     * non-null because equals is called on it before any other check.
     */
    @Override
    public void saveData(AddAlSyncBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Patient/AddPatient");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("patient_id", bean.getPatient_id(), "multipart/form-data");
        // A non-empty img is treated as a local file path and sent as a file part. An empty one
        // sends an empty text part under the same image name, so the field is always present.
        if (!bean.getImg().equals("")) {
            params.addBodyParameter("image", new File(bean.getImg()), "multipart/form-data");
        } else {
            params.addBodyParameter("image", "", "multipart/form-data");
        }
        params.addBodyParameter("name", bean.getName(), "multipart/form-data");
        params.addBodyParameter("sex", bean.getSex(), "multipart/form-data");
        params.addBodyParameter("birthday", bean.getBirthday(), "multipart/form-data");
        params.addBodyParameter("weight", bean.getWeight(), "multipart/form-data");
        params.addBodyParameter("height", bean.getHeight(), "multipart/form-data");
        params.addBodyParameter("gestation", bean.getGestation(), "multipart/form-data");
        // Concatenating with the empty string sends is_binding as text whatever its declared type;
        // for example, a value of 1 is sent as "1".
        params.addBodyParameter("is_binding", bean.getIs_binding() + "", "multipart/form-data");
        params.addBodyParameter("user_baby_public_id", bean.getUser_baby_public_id(), "multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // A save reports through the one-argument onSuccess, while del and the two
                    // loads use their own success methods.
                    sync.onSuccess("保存成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Logs the exception text before the fixed failure message. getSyncData's error
                // path does not log.
                Miscs.log("Http Get completeUrl:", throwable.toString(), 4);
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Miscs.log("Http Get completeUrl:", e.toString(), 4);
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes one record by patientId through DelBaby. Only a server reply reaches the sync, as
     * onSuccessDel on code 0 or onFail otherwise.
     */
    @Override
    public void del(String patientId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "/personal/Patient/DelBaby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("patient_id", patientId, "multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccessDel("成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // Left empty, so on network failure neither onSuccessDel nor onFail fires and the
            // caller only sees the dialog close.
            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads one record from the same AddPatient path that saveData posts to, but as a plain GET
     * without the multipart flag. The parsed AlInitializationBean goes to onSuccessInitialization.
     */
    @Override
    public void getData(String patientId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Patient/AddPatient");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("patient_id", patientId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<AlInitializationBean>>() {
            @Override
            public void onSuccess(Result<AlInitializationBean> alInitializationBeanResult) {
                if (alInitializationBeanResult.getCode() == 0) {
                    sync.onSuccessInitialization(alInitializationBeanResult.getResult());
                } else {
                    sync.onFail(alInitializationBeanResult.getMessage());
                }
            }

            // Empty like del's handlers, so a failed load produces no callback and the view keeps
            // whatever it showed before.
            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
