/*
 * Implements the add-GMS contract and also drives a circular upload progress dialog. getSyncData
 * loads baby data from ReadBaby behind a loading dialog and forwards it to the sync. save uploads
 * the two videos as File parts, together with the other form fields, to AddOrderInfo. During the
 * upload, onStarted opens a non-cancelable dialog and onLoading feeds a percentage to two
 * CircleBarViews and a label. onSuccess then shows a result icon and text, and notifies the sync
 * 500 ms later. The dialog views are inflated once in the constructor and reused by every save.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.AddBabySyncBean;
import com.lorbedex.ddb.restructure.gms.entity.AddGMSUploadBean;
import com.lorbedex.ddb.restructure.gms.presenter.AddGmsMessagePresenter;
import com.lorbedex.ddb.restructure.gms.sync.AddGmsMessageSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleBarView;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddGmsMessagePresenterImpBackups implements AddGmsMessagePresenter {
    private Context context;
    private AddGmsMessageSync sync;
    private DialogNew dialog;
    /**
     * Root view inflated from dialog_gms_progress_b; each view field below is looked up from it
     * once.
     */
    private View vw;
    /**
     * Upload progress dialog, separate from the loading dialog that getSyncData uses.
     */
    private Dialog dialog22;
    /**
     * Both circles get the same percentage, with a maximum of 100, on each progress event.
     */
    private CircleBarView circle;
    private CircleBarView circle2;
    /**
     * Status label: save resets it to the uploading text, and a response replaces it with the
     * success text or the server message.
     */
    private TextView tv;
    /**
     * Result icon: hidden at the start of each save and shown with a success or failure image once
     * a response arrives.
     */
    private ImageView img;
    /**
     * Percentage label, for example 25%.
     */
    private TextView text;

    public AddGmsMessagePresenterImpBackups(Context contexts, AddGmsMessageSync addGmsMessageSync) {
        context = contexts;
        sync = addGmsMessageSync;
        dialog = new DialogNew(context, "");
        vw = View.inflate(context, R.layout.dialog_gms_progress_b, null);
        dialog22 = new Dialog(context, R.style.MeDialog);
        circle = vw.findViewById(R.id.circle);
        circle2 = vw.findViewById(R.id.circle2);
        tv = vw.findViewById(R.id.tv);
        img = vw.findViewById(R.id.img);
        text = vw.findViewById(R.id.text);
        // Neither the back key nor a touch outside closes the progress dialog, so only the
        // callbacks in save dismiss it.
        dialog22.setCancelable(false);
        dialog22.setCanceledOnTouchOutside(false);//设置点其他地方取消工作
        dialog22.setContentView(vw);
    }

    @Override
    public void getSyncData() {
        // Shown here and dismissed only in onFinished, so it closes after any outcome.
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_info_two/ReadBaby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // A Result code of 0 passes the AddBabySyncBean to onSuccessSync; any other code passes
        // the server message to onFail.
        x.http().get(params, new Callback.CommonCallback<Result<AddBabySyncBean>>() {
            @Override
            public void onSuccess(Result<AddBabySyncBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessSync(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            // Errors and cancels report the fixed failure text, and the exception is not passed
            // on.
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
        // The icon and label are reset first because the same views still hold the previous
        // upload's result.
        img.setVisibility(View.GONE);
        tv.setText("上传中…");
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_info_two/AddOrderInfo");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""), "multipart/form-data");
        // Each video is wrapped as a File built from the bean's path string, so the file content
        // is sent as its own part. The other fields are plain text parts.
        params.addBodyParameter("video_one", new File(addGMSUploadBean.getOneUrl()), "multipart/form-data");
        params.addBodyParameter("video_two", new File(addGMSUploadBean.getTwoUrl()), "multipart/form-data");
        params.addBodyParameter("order_id", addGMSUploadBean.getOrderId(), "multipart/form-data");
        params.addBodyParameter("baby_name", addGMSUploadBean.getBabyName(), "multipart/form-data");
        params.addBodyParameter("sex", addGMSUploadBean.getSex(), "multipart/form-data");
        params.addBodyParameter("birthday", addGMSUploadBean.getDate(), "multipart/form-data");
        params.addBodyParameter("pregnancy", addGMSUploadBean.getWeek(), "multipart/form-data");
        params.addBodyParameter("yuchanqi", addGMSUploadBean.getYcq(), "multipart/form-data");
        params.addBodyParameter("screen_time", addGMSUploadBean.getTaday(), "multipart/form-data");
        params.addBodyParameter("is_ziekte", addGMSUploadBean.getIs_bing(), "multipart/form-data");
        params.addBodyParameter("ziekte_content", addGMSUploadBean.getBing(), "multipart/form-data");
        // Both timeouts are 280 * 1000 = 280000 ms, that is 280 seconds.
        params.setConnectTimeout(280 * 1000);
        params.setReadTimeout(280 * 1000);
        params.setMultipart(true);//有上传文件时使用multipart表单, 否则上传原始文件流.
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.ProgressCallback<Result>() {

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始", 4);
                // The progress dialog opens when the request starts, not when save is called.
                dialog22.show();
            }

            // Progress is (int)(current * 1.0 / total * 100); for 512 of 2048 bytes that is 0.25 *
            // 100 = 25, shown as 25%. If total is 0, the division gives Infinity, which the cast
            // turns into Integer.MAX_VALUE, or NaN when current is also 0, which becomes 0.
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //网络请求过程中不断返回数据,可以用于进度条显示进度
                int progress = (int) (current * 1.0 / total * 100);
                // The maximum is set to 100 to match the 0 to 100 scale of progress.
                circle.setMaxNum(100);
                circle.setProgressNum(progress, 0);
                circle2.setMaxNum(100);
                circle2.setProgressNum(progress, 0);
                text.setText(progress + "%");
            }

            @Override
            public void onSuccess(Result result) {

                Miscs.log("Http Get completeUrl:", new Gson().toJson(result), 4);
                // Code 0 shows the success image and text; any other code shows the failure image
                // and the server message.
                if (result.getCode() == 0) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.yxz_dd);
                    tv.setText("上传成功");

                } else {
                    img.setImageResource(R.mipmap.qd_fasdfas);
                    img.setVisibility(View.VISIBLE);
                    tv.setText(result.getMessage());
                }
                // The sync is notified 500 ms after the response, through a Handler on the looper
                // of the callback's thread. The Runnable also dismisses the dialog and reads
                // result again to choose onSuccess or onFail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog22.dismiss();
                        if (result.getCode() == 0) {
                            sync.onSuccess("上传成功");
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    }

                }, 500);

            }

            // On error the dialog is dismissed and the message is logged. On cancel the message is
            // logged. Both cases report the failure to the sync.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog22.dismiss();
                Miscs.log("Http Get completeCancelledException:", ex.getMessage(), 4);
                sync.onFail("失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Miscs.log("Http Get completeCancelledException", cex.getMessage(), 4);
                sync.onFail("失败");
            }

            // Dismissing here also closes the progress dialog after a cancel, which onCancelled
            // does not do on its own.
            @Override
            public void onFinished() {
                dialog22.dismiss();
            }

            @Override
            public void onWaiting() {
            }
        });
    }


}
