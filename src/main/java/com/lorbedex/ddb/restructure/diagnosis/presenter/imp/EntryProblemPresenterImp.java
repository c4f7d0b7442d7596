/*
 * Uploads a problem entry for an order as a multipart POST to doctorUAddOrderInfo. The session id,
 * order id and text content come from the EntryProblemBean, and each entry of its list is attached
 * as an "images[]" part. Upload progress is logged as a percentage while a ScyDialog labelled
 * 发送中... ("sending") covers the request. EntryProblemSync then gets a fixed success text, the
 * server message, or a fixed failure text.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.EntryProblemBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EntryProblemPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.EntryProblemSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EntryProblemPresenterImp implements EntryProblemPresenter {
    private EntryProblemSync sync;
    private Context context;
    private ScyDialog dialog;

    public EntryProblemPresenterImp(Context context, EntryProblemSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "发送中...");
    }

    @Override
    public void saveData(EntryProblemBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUAddOrderInfo");
        // Unlike the other presenters here, the session id is taken from the bean, not from
        // SharedPreferenceHelper, so the caller must fill it in.
        params.addBodyParameter("sid", bean.getSid());
        params.addBodyParameter("order_id", bean.getOrder_id());
        params.addBodyParameter("content", bean.getContent());
        // Multipart encoding lets the image entries go as file parts. The loop adds one "images[]"
        // part per list entry, in list order. An empty list sends the text fields alone, and
        // getList() must not return null or size() throws.
        params.setMultipart(true);
        for (int i = 0; i < bean.getList().size(); i++) {
            params.addBodyParameter("images[]", bean.getList().get(i), "multipart/form-data");
        }
        Miscs.log("Http Get completeParams:", params.toString(), 4);
        x.http().post(params, new Callback.ProgressCallback<Result>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始", 4);

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The percentage is current/total scaled to 0–100 and cut to an int, so 300 of
                // 1200 bytes logs "开始25".
                Miscs.log("Http Get completeonLoading:", "开始" + ((int) ((current * 1.0 / total) * 100)), 4);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // On code 0 the view gets the fixed text 发送成功 ("sent successfully"), not any
                    // data from the response.
                    sync.onSuccess("发送成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both report 失败 ("failed") without the exception detail.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
