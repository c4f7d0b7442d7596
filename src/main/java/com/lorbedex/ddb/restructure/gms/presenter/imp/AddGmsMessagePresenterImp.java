/*
 * Runs the network calls for adding GMS data and reports each outcome to an AddGmsMessageSync.
 * getSyncData sends a GET to ReadBaby behind a loading dialog and passes the decoded
 * AddBabySyncBean to onSuccessSync. save posts the fields of an AddGMSUploadBean as a multipart
 * form to AddOrderInfoNew and reports the outcome shortly after the response arrives. Both calls
 * send the sid read from shared preferences. Both treat a Result code of 0 as success and any
 * other code as a failure that carries the server message.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.AddBabySyncBean;
import com.lorbedex.ddb.restructure.gms.entity.AddGMSUploadBean;
import com.lorbedex.ddb.restructure.gms.presenter.AddGmsMessagePresenter;
import com.lorbedex.ddb.restructure.gms.sync.AddGmsMessageSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddGmsMessagePresenterImp implements AddGmsMessagePresenter {
    /**
     * Used to read the sid from shared preferences and to build the loading dialog.
     */
    private Context context;
    /**
     * Receives every outcome: onSuccessSync for loaded data, onSuccess for a finished upload and
     * onFail for each failure.
     */
    private AddGmsMessageSync sync;
    /**
     * Loading dialog shown only by getSyncData; save never shows or dismisses it.
     */
    private DialogNew dialog;

    public AddGmsMessagePresenterImp(Context contexts, AddGmsMessageSync addGmsMessageSync) {
        context = contexts;
        sync = addGmsMessageSync;
        // Created once here and reused by every getSyncData call.
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getSyncData() {
        // The dialog is shown before the request and closed only in onFinished, so it closes after
        // success, error and cancel alike.
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_info_two/ReadBaby");
        // The sid is read again on each call, so a sid stored after this presenter was built is
        // still sent.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The generic type makes the body decode as Result<AddBabySyncBean>. Code 0 forwards the
        // payload and any other code forwards the server message.
        x.http().get(params, new Callback.CommonCallback<Result<AddBabySyncBean>>() {
            @Override
            public void onSuccess(Result<AddBabySyncBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessSync(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // Errors and cancels both send the fixed failure text, not the exception text, so the
            // screen cannot tell the two apart.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");

            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void save(AddGMSUploadBean addGMSUploadBean) {
        // Every field, the sid included, goes as a multipart/form-data part. video_one and
        // video_two carry the strings from getOneUrl and getTwoUrl as text values, not file
        // bodies.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_info_two/AddOrderInfoNew");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""), "multipart/form-data");
        params.addBodyParameter("video_one", addGMSUploadBean.getOneUrl(), "multipart/form-data");
        params.addBodyParameter("video_two", addGMSUploadBean.getTwoUrl(), "multipart/form-data");
        params.addBodyParameter("order_id", addGMSUploadBean.getOrderId(), "multipart/form-data");
        params.addBodyParameter("baby_name", addGMSUploadBean.getBabyName(), "multipart/form-data");
        params.addBodyParameter("sex", addGMSUploadBean.getSex(), "multipart/form-data");
        params.addBodyParameter("birthday", addGMSUploadBean.getDate(), "multipart/form-data");
        params.addBodyParameter("pregnancy", addGMSUploadBean.getWeek(), "multipart/form-data");
        params.addBodyParameter("yuchanqi", addGMSUploadBean.getYcq(), "multipart/form-data");
        params.addBodyParameter("screen_time", addGMSUploadBean.getTaday(), "multipart/form-data");
        params.addBodyParameter("is_ziekte", addGMSUploadBean.getIs_bing(), "multipart/form-data");
        params.addBodyParameter("ziekte_content", addGMSUploadBean.getBing(), "multipart/form-data");
        // Connect and read timeouts are each 280 * 1000 = 280000 ms, that is 280 seconds per
        // phase, before onError runs.
        params.setConnectTimeout(280 * 1000);
        params.setReadTimeout(280 * 1000);
        params.setMultipart(true);//有上传文件时使用multipart表单, 否则上传原始文件流.
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // A ProgressCallback is used, but only onStarted does anything (it logs), so no upload
        // progress reaches the screen.
        x.http().post(params, new Callback.ProgressCallback<Result>() {

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始", 4);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(Result result) {

                // The whole Result is serialized with Gson only for this log line.
                Miscs.log("Http Get completeUrl:", new Gson().toJson(result), 4);
                int i = result.getCode();
                // The outcome reaches the sync 100 ms later through a Handler bound to the looper
                // of the thread running this callback. The Runnable reads result again to pick
                // onSuccess or onFail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            sync.onSuccess("上传成功");
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    }

                }, 100);

            }

            // On error or cancel a log line is written and the sync gets the fixed failure text.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Miscs.log("Http Get completeCancelledException:", ex.getMessage(), 4);
                sync.onFail("失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Miscs.log("Http Get completeCancelledException", cex.getMessage(), 4);
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }
        });
    }


}
