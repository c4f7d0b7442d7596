/*
 * Loads, creates and updates the editable details of a baby record on the remote service, and
 * reports each outcome to the HzEditChoiceSync listener passed to the constructor. getData fetches
 * an existing record by id, saveData posts a new record, and editData posts changes to the record
 * named by the bean's id. Each call shows a progress dialog before sending and dismisses it in
 * onFinished, which xUtils calls after success, error or cancellation. Every request carries the
 * sid read from shared preferences, or an empty string when none is stored. Results arrive
 * asynchronously, so callers must wait for the listener rather than rely on the method returning.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzEditChoiceBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzEditChoiceSaveBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.HzEditChoicePresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.HzEditChoiceSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HzEditChoicePresenterImp implements HzEditChoicePresenter {
    private Context context;
    private HzEditChoiceSync sync;
    /**
     * Shown while a record loads; it is separate from saveDialog so that loading and saving show
     * different messages.
     */
    private ScyDialog dialog;
    /**
     * Shared by saveData and editData, so when both calls overlap, whichever request finishes
     * first calls dismiss on this one instance.
     */
    private ScyDialog saveDialog;

    public HzEditChoicePresenterImp(Context context, HzEditChoiceSync listener) {
        this.context = context;
        this.sync = listener;
        // Both dialogs are built once here and reused for every call, so each method only shows
        // and dismisses them.
        dialog = new ScyDialog(context, "加载中...");
        saveDialog = new ScyDialog(context, "保存信息...");
    }

    @Override
    public void getData(String id) {
        // The matching dismiss is in onFinished below, so the dialog stays up until the request
        // has fully ended.
        dialog.show();
        RequestParams requestParams = new RequestParams(HttpHelper.ddbUrlCB + "doctorUGetEditBaby");
        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        requestParams.addBodyParameter("baby_id", id);
        Miscs.log("Http Get complete" + "Params:", requestParams.toString(), 4);
        x.http().get(requestParams, new Callback.CommonCallback<Result<HzEditChoiceBean>>() {
            @Override
            public void onSuccess(Result<HzEditChoiceBean> result) {
                // A code of 0 marks success; any other code passes the server's own message to
                // onFail unchanged.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport errors and cancellations send the same fixed failure text, so the
                // listener cannot tell the two apart.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Runs after whichever of onSuccess, onError or onCancelled fired, so the dialog
                // is dismissed on every path.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void saveData(HzEditChoiceSaveBean bean) {
        saveDialog.show();
        // Creates a record, so unlike editData no baby_id is sent, and this request is not marked
        // multipart.
        RequestParams requestParams = new RequestParams(HttpHelper.ddbUrlCB + "doctorUAddBaby");
        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        requestParams.addBodyParameter("name", bean.getName());
        // Non-String values are concatenated with an empty string to turn them into text; if a
        // getter returns null, the text sent is null. Weight is passed without conversion.
        requestParams.addBodyParameter("sex", bean.getSex() + "");
        requestParams.addBodyParameter("birthday", bean.getBirthday() + "");
        requestParams.addBodyParameter("height", bean.getHeight() + "");
        requestParams.addBodyParameter("weight", bean.getWeight());
        requestParams.addBodyParameter("gestation", bean.getGestation() + "");
        Miscs.log("Http Get complete" + "Params:", requestParams.toString(), 4);
        // The raw Result type leaves the payload unparsed, so only the code and message are read.
        x.http().post(requestParams, new Callback.ProgressCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // On success the server's message, not a record, goes to onSuccessSave.
                    sync.onSuccessSave(result.getMessage());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                saveDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get complete" + "onLoading:", "开始", 4);
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                // Upload percentage, used only for logging: for 512 of 2048 bytes, 512 * 1.0 /
                // 2048 * 100 gives 25.
                int i = (int) (current * 1.0 / total * 100);
                Miscs.log("Http Get complete" + "onLoading:", "开始" + i, 4);
            }

        });
    }

    @Override
    public void editData(HzEditChoiceSaveBean bean) {
        saveDialog.show();
        // Sends the same fields as saveData plus baby_id, to the edit endpoint rather than the add
        // endpoint.
        RequestParams requestParams = new RequestParams(HttpHelper.ddbUrlCB + "doctorUEditBaby");
        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        requestParams.addBodyParameter("baby_id", bean.getId() + "");
        requestParams.addBodyParameter("name", bean.getName());
        requestParams.addBodyParameter("sex", bean.getSex() + "");
        requestParams.addBodyParameter("birthday", bean.getBirthday() + "");
        requestParams.addBodyParameter("height", bean.getHeight() + "");
        requestParams.addBodyParameter("weight", bean.getWeight());
        requestParams.addBodyParameter("gestation", bean.getGestation() + "");
        // With multipart set, the fields go as separate form parts rather than as one URL-encoded
        // body.
        requestParams.setMultipart(true);
        Miscs.log("Http Get complete" + "Params:", requestParams.toString(), 4);
        x.http().post(requestParams, new Callback.ProgressCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // Uses the same listener methods as saveData, so the caller handles create and
                    // edit completions the same way.
                    sync.onSuccessSave(result.getMessage());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                saveDialog.dismiss();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get complete" + "onLoading:", "开始", 4);
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                int i = (int) (current * 1.0 / total * 100);
                Miscs.log("Http Get complete" + "onLoading:", "开始" + i, 4);
            }

        });
    }
}
