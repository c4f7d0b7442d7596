/*
 * Loads an order's details, posts a star rating with text, and uploads a video file with a
 * circular progress display, all reported to a ReplySync. Each request sends the session id saved
 * in shared preferences. A reply code of 0 goes to the sync's success method; any other code, a
 * network error or a cancellation goes to onFail. Three dialogs are built once in the constructor:
 * a loading dialog for getData, a commenting dialog for savePl, and a non-cancelable progress
 * dialog that saveVideo shows when the upload starts and updates as bytes are sent. bitmapToBase64
 * is a static helper that uses no instance state.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.ReplyPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.ReplySync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleBarView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReplyPresenterImp implements ReplyPresenter {


    private ReplySync sync;
    private Context context;

    private ScyDialog loadingDialog;

    /**
     * Shown only while savePl's request is in flight.
     */
    private ScyDialog commentDialog;
    private Dialog progressDialog;
    /**
     * Inflated layout holding the two CircleBarView rings and the percentage text, all updated
     * from saveVideo's onLoading.
     */
    private View progressView;
    private CircleBarView circleBar;
    private CircleBarView circleBar2;
    private TextView progressText;


    public ReplyPresenterImp(Context context, ReplySync sync) {
        this.context = context;
        this.sync = sync;

        loadingDialog = new ScyDialog(context, "加载中...");
        commentDialog = new ScyDialog(context, "评论中...");

        //弹框美化
        progressView = View.inflate(context, R.layout.dialog_gms_progress, null);
        // Uses the MeDialog style from resources; the inflated view becomes its content below.
        progressDialog = new Dialog(context, R.style.MeDialog);
        circleBar = progressView.findViewById(R.id.circle);
        circleBar2 = progressView.findViewById(R.id.circle2);
        progressText = progressView.findViewById(R.id.text);

        // Neither back nor a touch outside closes the upload dialog; it is dismissed when the upload ends.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(progressView);


    }


    @Override
    public void getData(String order_id) {

        loadingDialog.show();
        // sid defaults to an empty string when none is stored; order_id is sent as given.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUGetOrderXq");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", order_id);
        Miscs.log("Http Get completeParams:", params.toString(), 4);

        x.http().get(params, new Callback.CommonCallback<Result<ReplyBean>>() {

            @Override
            public void onSuccess(Result<ReplyBean> result) {

                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());

                } else {
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });


    }

    /**
     * The ids and the star count become strings by concatenation, so order_id 12 is sent as "12";
     * content_html + "" turns a null content into the text "null" rather than leaving the field
     * out.
     */
    @Override
    public void savePl(int doctor_id, String content_html, int star, int order_id) {
        commentDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUAddAssess");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", order_id + "");
        params.addBodyParameter("doctor_id", doctor_id + "");
        params.addBodyParameter("content", content_html + "");
        params.addBodyParameter("num", star + "");


        x.http().post(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(Result<String> result) {

                if (result.getCode() == 0) {

                    // On code 0 the sync gets the reply's String result through the onSuccess
                    // overload that takes a String, not the ReplyBean one used by getData.
                    sync.onSuccess(result.getResult());

                } else {
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                commentDialog.dismiss();
            }
        });


    }

    /**
     * Uploads the file at path as the multipart field video; the loading dialogs are not used
     * here, and progressDialog shows progress from onStarted until onFinished.
     */
    @Override
    public void saveVideo(int doctor_id, String path, int order_id, Bitmap bitmap) {


        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUAddOrderVideo");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", order_id + "");
        params.addBodyParameter("video", new File(path));
        // Both timeouts are 280000 ms, which is 280 seconds.
        params.setConnectTimeout(280000);
        params.setReadTimeout(280000);
        params.setMultipart(true);
        Miscs.log("Http Get completeParams:", params.toString(), 4);


        // ProgressCallback adds onWaiting, onStarted and onLoading to the common callbacks;
        // because Result is used without a type argument, its result is untyped here.
        x.http().post(params, new Callback.ProgressCallback<Result>() {

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {
                        Miscs.log("Http Get completeonLoading:", "开始", 4);
                        progressDialog.show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // Multiplying by 1.0 forces floating-point division; with long division,
                        // current / total would stay 0 until the upload was complete. Example: 512
                        // of 2048 bytes gives 0.25 * 100 = 25, shown as "25%".
                        int d = (int) ((1.0 * current / total) * 100);
                        // The maximum is set to 100 on every progress event, so the rings read d
                        // as a percentage.
                        circleBar.setMaxNum(100);
                        circleBar.setProgressNum(d, 0);
                        circleBar2.setMaxNum(100);
                        circleBar2.setProgressNum(d, 0);
                        progressText.setText(d + "%");
                    }

                    @Override
                    public void onSuccess(Result result) {

                        Miscs.log("Http Get completeUrl:", new Gson().toJson(result), 4);
                        // Dismissed here and again in onFinished; calling dismiss on a Dialog that
                        // is already closed has no effect.
                        progressDialog.dismiss();

                        if (result.getCode() == 0) {
                            // The sync receives fixed success text; the reply's own result is not
                            // passed on.
                            sync.onSuccessVideo("上传成功");
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        sync.onFail("失败");
                        // ex.getMessage() may be null; it is only logged after the sync has been
                        // told.
                        Miscs.log("Http Get completeCancelledException:", ex.getMessage(), 4);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        sync.onFail("失败");
                        Miscs.log("Http Get completeCancelledException", cex.getMessage(), 4);
                    }

                    @Override
                    public void onFinished() {
                        // Closes the progress dialog after an error or cancellation as well, since
                        // onSuccess is the only other place that dismisses it.
                        progressDialog.dismiss();
                    }
                }

        );
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Returns null when bitmap is null or compression throws an IOException. Otherwise it
        // returns the JPEG bytes at quality 100, encoded with Base64.DEFAULT, which wraps the
        // output into lines.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes, and the second close in finally does nothing more.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
