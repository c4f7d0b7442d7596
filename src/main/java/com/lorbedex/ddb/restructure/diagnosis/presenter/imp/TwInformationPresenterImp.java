/*
 * Backs an order form with two requests that share one TwInformationSync. getData loads a
 * TwInformationBean for a doctor from get_add_order with type 1. pay submits a filled
 * TwInformationPayBean as a multipart POST to add_order_info, attaching every file in the bean's
 * list. Each request owns its own ScyDialog, shown before sending and dismissed in onFinished.
 * Failures from either request arrive at the same onFail.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.TwInformationPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.TwInformationSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TwInformationPresenterImp implements TwInformationPresenter {
    private Context context;
    private TwInformationSync sync;
    private ScyDialog dialog;
    /**
     * A second dialog keeps the two requests independent: if getData and pay overlapped, finishing
     * one would otherwise dismiss the indicator of the one still running.
     */
    private ScyDialog payDialog;


    public TwInformationPresenterImp(Context context, TwInformationSync sync) {
        this.context = context;
        this.sync = sync;
        dialog =  new ScyDialog(context,"");
        payDialog =  new ScyDialog(context,"");
    }

    @Override
    public void getData(String doctorId, String doctorType) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/order2/get_add_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("doctor_id", doctorId);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("doctor_type", doctorType);
        Miscs.log("Http Get complete" + "Url:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<TwInformationBean>>(){

            @Override
            public void onSuccess(Result<TwInformationBean> result) {
                // Code 0 passes the bean to onSuccess. Any other code routes the server message to
                // onFail, the same sink pay uses.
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
    public void pay(TwInformationPayBean bean) {
        payDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/order2/add_order_info");
        // Unlike getData, the sid here comes from the bean rather than shared preferences, so the
        // caller has to fill it in before calling pay.
        params.addBodyParameter("sid", bean.getSid());
        params.addBodyParameter("doctor_id", bean.getDoctor_id());
        params.addBodyParameter("baby_id", bean.getBaby_id());
        // Non-text bean fields are turned into strings by concatenation, because addBodyParameter
        // takes text values.
        params.addBodyParameter("pay_type", bean.getPay_type() + "");
        params.addBodyParameter("is_sick", bean.getIs_sick() + "");
        params.addBodyParameter("sick_content", bean.getSick_content());
        params.addBodyParameter("is_allergy", bean.getIs_allergy() + "");
        params.addBodyParameter("allergy_content", bean.getAllergy_conent());
        params.addBodyParameter("type", bean.getType() + "");
        params.addBodyParameter("content", bean.getContent());
        params.addBodyParameter("coupon_id", bean.getCoupon_id());
        // Only this pay request sends the is_jzbs and jzbs_str pair. It sends no appointment start
        // or end time.
        params.addBodyParameter("is_jzbs", bean.getJzbsType() + "");
        params.addBodyParameter("jzbs_str", bean.getJzbsStr() + "");
        params.addBodyParameter("taocan_order_id", bean.getTaocan_id() + "");
        params.addBodyParameter("doctor_type", bean.getDoctor_type() + "");
        params.addBodyParameter("order_id", bean.getOrder_id() + "");
        // Multipart mode makes the body a multipart form, so the image files can travel alongside
        // the text fields.
        params.setMultipart(true);
        // Every list entry goes under the same key images[]. Two photos yield two parts both named
        // images[]; an empty list sends the form with no image part at all.
        for (int i = 0; i < bean.getList().size(); i++) {
            params.addBodyParameter("images[]", bean.getList().get(i), "multipart/form-data");
        }
        Miscs.log("Http Get complete" + "Params:", params.toString(), 4);
        // The raw Result type is used because only the code and message are read. No payload is
        // taken from the response.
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
                // The progress figure is truncated to a whole percentage. For example, 512 of 2048
                // bytes gives 0.25 × 100, which is logged as 25.
                Miscs.log("Http Get complete" + "onLoading:", "开始" + (int) (current * 1.0 / total * 100), 4);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // The view learns only that the code was 0. onPaySuccess gets no data from the
                    // response.
                    sync.onPaySuccess("");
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
                // This closes the pay dialog only, leaving any getData dialog to its own request.
                payDialog.dismiss();
            }
        });
    }


}
