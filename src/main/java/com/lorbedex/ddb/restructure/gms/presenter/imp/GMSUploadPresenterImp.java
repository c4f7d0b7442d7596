/*
 * Uploads two video files plus an order's family and screening details from a GMSUploadBean in one
 * POST, and shows upload progress in a dialog with two CircleBarView rings and a percentage label.
 * The constructor builds that dialog once, and every save call reuses it. Through the xUtils
 * callbacks, the dialog is shown in onStarted, updated in each onLoading, and dismissed by
 * whichever of onSuccess, onError or onCancelled ends the request. The GMSUploadSync gets
 * onSuccess only when the server's result code is 0, and onFail in every other case.
 */
package com.lorbedex.ddb.restructure.gms.presenter.imp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.gms.entity.GMSUploadBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSUploadPresenter;
import com.lorbedex.ddb.restructure.gms.sync.GMSUploadSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleBarView;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GMSUploadPresenterImp implements GMSUploadPresenter {

    private Context context;
    private GMSUploadSync sync;
    private ScyDialog dialog;
    /**
     * Upload progress dialog, built once in the constructor and reused by every save; only save's
     * outcome callbacks dismiss it.
     */
    private Dialog progressDialog;

    private View dialogView;
    /**
     * Looked up once from dialogView so that onLoading can update them on every progress tick
     * without searching the view tree again.
     */
    private CircleBarView circle, circle2;
    private TextView text;

    public GMSUploadPresenterImp(Context context, GMSUploadSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "保存中...");
        //水球弹窗
        dialogView = View.inflate(context, R.layout.dialog_gms_progress, null);
        progressDialog = new Dialog(context, R.style.MeDialog);
        circle = (CircleBarView) dialogView.findViewById(R.id.circle);
        circle2 = (CircleBarView) dialogView.findViewById(R.id.circle2);
        text = (TextView) dialogView.findViewById(R.id.text);

        // Neither the back key nor a touch outside can close the dialog, so it stays up until the
        // request succeeds, fails or is cancelled.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(dialogView);
    }

    @Override
    public void save(GMSUploadBean bean) {
        // Body fields are copied straight from the bean; the session id comes from shared
        // preferences and is sent as an empty string when none is stored.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/order_info/add_order_info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Each video is attached as a File built from the path string the bean holds; the path is
        // not checked for existence here.
        params.addBodyParameter("video_one", new File(bean.getOneUrl()));
        params.addBodyParameter("video_two", new File(bean.getTwoUrl()));
        params.addBodyParameter("order_no", bean.getOrderId());
        params.addBodyParameter("f_name", bean.getFuName());
        params.addBodyParameter("m_name", bean.getMuName());
        params.addBodyParameter("baby_name", bean.getBabyName());
        params.addBodyParameter("sex", bean.getSex());
        params.addBodyParameter("birthday", bean.getDate());
        params.addBodyParameter("pregnancy", bean.getWeek());
        params.addBodyParameter("screen_time", bean.getTaday());
        params.addBodyParameter("is_ziekte", bean.getIs_bing());
        params.addBodyParameter("ziekte_content", bean.getBing());
        //设置超时时间为280秒
        params.setConnectTimeout(280000);
        params.setReadTimeout(280000);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The post is asynchronous: save returns at once, and all dialog and sync updates happen
        // in the callbacks below.
        x.http().post(params, new Callback.ProgressCallback<Result>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始", 4);
                // The dialog is shown here, not in save, so it appears only once xUtils reports
                // that the request has started.
                progressDialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // 网络请求过程中回调方法，total表示文件总大小，current表示当前上传的大小
                int currPro = (int) (1.0 * current / total * 100);
                //执行水球
                circle.setMaxNum(100);
                // Progress is current over total scaled to a whole percent and truncated, e.g. 512
                // of 2048 bytes gives 0.25 * 100 = 25, shown as "25%"; both rings get the same
                // value against a maximum of 100.
                circle.setProgressNum(currPro, 0);
                circle2.setMaxNum(100);
                circle2.setProgressNum(currPro, 0);
                text.setText(currPro + "%");
            }

            @Override
            public void onSuccess(Result result) {
                Miscs.log("Http Get completeUrl:", new Gson().toJson(result), 4);
                // The dialog is dismissed before the code is checked, so it closes whether or not
                // the server accepted the upload.
                progressDialog.dismiss();
                // A code of 0 is the only success case; any other code passes the server's own
                // message to onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess("上传成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation both give the sync the same fixed failure text,
                // and the exception message goes only to the log.
                progressDialog.dismiss();
                sync.onFail("失败");
                Miscs.log("Http Get completeCancelledException:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                progressDialog.dismiss();
                sync.onFail("失败");
                Miscs.log("Http Get completeCancelledException", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
