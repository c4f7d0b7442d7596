/*
 * Backs the voice order form with two requests reporting to VoiceConsultationSync. getData fetches
 * a TwInformationBean from get_add_order with type 2. pay sends a VoicePayBean as a multipart POST
 * to add_order_info, including the appointment window, a phone field and any images. Each request
 * shows its own dialog first and dismisses it in onFinished, so the two indicators never
 * interfere. Failures from either request share one onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.VoicePayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.VoiceConsultationPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.VoiceConsultationSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VoiceConsultationPresenterImp implements VoiceConsultationPresenter {
    private Context context;
    private VoiceConsultationSync sync;
    private ScyDialog dialog;
    /**
     * One dialog per request, so overlapping getData and pay calls each keep their own indicator
     * until their own request ends.
     */
    private ScyDialog payDialog;

    public VoiceConsultationPresenterImp(Context context, VoiceConsultationSync sync) {
        this.context = context;
        this.sync = sync;
        dialog =  new ScyDialog(context,"");
        payDialog =  new ScyDialog(context,"");
    }

    @Override
    public void getData(String doctorId, String doctorPaytype) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/order2/get_add_order");
        // The sid is looked up in shared preferences at call time, so a newer stored value is
        // picked up on the next call.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("type", "2");
        params.addBodyParameter("doctor_type", doctorPaytype);
        Miscs.log("Http Get complete" + "Url:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<TwInformationBean>>(){

            @Override
            public void onSuccess(Result<TwInformationBean> result) {
                // A zero code delivers the bean. Any other code delivers the server's message to
                // onFail.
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
                dialog.dismiss();
            }
        });
    }

    @Override
    public void pay(VoicePayBean bean) {
        payDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/order2/add_order_info");
        // Every field here, the sid included, is read from the bean the caller assembled.
        params.addBodyParameter("sid", bean.getSid());
        params.addBodyParameter("doctor_id", bean.getDoctor_id());
        params.addBodyParameter("baby_id", bean.getBaby_id());
        params.addBodyParameter("pay_type", bean.getPay_type() + "");
        params.addBodyParameter("is_sick", bean.getIs_sick() + "");
        params.addBodyParameter("sick_content", bean.getSick_content());
        params.addBodyParameter("is_allergy", bean.getIs_allergy() + "");
        params.addBodyParameter("allergy_content", bean.getAllergy_conent());
        params.addBodyParameter("type", bean.getType() + "");
        params.addBodyParameter("coupon_id", bean.getCoupon_id());
        params.addBodyParameter("content", bean.getContent());
        params.addBodyParameter("ystart_time", bean.getYstart_time());
        params.addBodyParameter("yend_time", bean.getYend_time());
        // The phone number is read from getPhone and sent as yphone. Of the three pay requests,
        // only this one sends it.
        params.addBodyParameter("yphone", bean.getPhone());
        params.addBodyParameter("taocan_order_id", bean.getTaocan_id() + "");
        params.addBodyParameter("doctor_type", bean.getDoctor_type() + "");
        params.addBodyParameter("order_id", bean.getOrder_id() + "");
        // The body becomes a multipart form so the images can go alongside the text fields.
        params.setMultipart(true);
        // All images share the key images[], one part per list entry. An empty list simply adds no
        // parts.
        for (int i = 0; i < bean.getList().size(); i++) {
            params.addBodyParameter("images[]", bean.getList().get(i), "multipart/form-data");
        }
        Miscs.log("Http Get complete" + "Params:", params.toString(), 4);
        // Only the code and message of the response are used, hence the untyped Result.
        x.http().post(params, new Callback.ProgressCallback<Result>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get complete" + "onLoading:", "开始", 4);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The cast truncates the percentage. For example, 1 of 3 bytes gives 33.33…, which
                // is logged as 33.
                Miscs.log("Http Get complete" + "onLoading:", "开始" + (int) (current * 1.0 / total * 100), 4);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // Success passes a fixed text, not response data.
                    sync.onPaySuccess("成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation give the view the same fixed text.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Closes only the pay dialog. This runs after the outcome callback, so the view is
                // told the result before the indicator disappears.
                payDialog.dismiss();
            }
        });
    }
}
