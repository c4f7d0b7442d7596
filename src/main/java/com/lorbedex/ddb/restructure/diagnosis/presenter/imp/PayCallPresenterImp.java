/*
 * Fetches the details of a payment order and submits a payment. Both requests go to the
 * golden_common API and both are reported to a PayCallSync. Each method turns the request bean
 * into JSON with Gson, encrypts it with CXAESUtil and sends it as encrypt_data, alongside the sid
 * session id read from shared preferences. A reply with code 0 has its result decrypted and parsed
 * into a typed bean for the sync. Any other code, a network error or a cancellation reaches
 * sync.onFail. Both methods use the same loading dialog: it is shown before each request and
 * dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.PayCallPostBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.PayCallPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.PayCallSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayCallPresenterImp implements PayCallPresenter {


    private PayCallSync sync;
    private Context context;

    /**
     * Built once and shared by getData and pay; each shows it at the start and hides it in its own
     * onFinished.
     */
    private DialogNew loadingDialog;



    public PayCallPresenterImp(Context context, PayCallSync sync) {
        this.context = context;
        this.sync = sync;

        loadingDialog = new DialogNew(context, "");



    }

    @Override
    public void getData(PayCallGetBean bean) {
        // If building the request throws, for example during serialization or encryption, the
        // trace is printed and the sync gets no callback.
        try {
            loadingDialog.show();

            Gson gson = new Gson();
            // The whole bean becomes one JSON string, which is encrypted and sent as the single
            // encrypt_data field, so only sid travels unencrypted.
            String data = gson.toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/golden_common/order_show");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            // The same key string decrypts the reply below, so the two must change together.
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", data));

            Miscs.log("Http Get completeUrl:", params.toString(), 4);

            x.http().get(params, new Callback.CommonCallback<Result<String>>() {

                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        // Only code 0 counts as success; its getResult holds an encrypted string
                        // that is decrypted with the same key before Gson parses it into
                        // PayCallBean.
                        if (result.getCode() == 0) {
                            Gson gson = new Gson();
                            PayCallBean payCallBean = gson.fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult())
                                    , new TypeToken<PayCallBean>() {
                                    }.getType());


                            sync.onSuccess(payCallBean);

                        } else {
                            sync.onFail(result.getMessage());
                        }

                    } catch (Exception e) {
                        // A decrypt or parse failure lands here: the trace is printed and the sync
                        // receives neither onSuccess nor onFail.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors and cancellation pass the same fixed text, so the message
                    // cannot tell them apart.
                    sync.onFail("失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                    sync.onFail("失败");
                }

                @Override
                public void onFinished() {
                    // Runs after whichever outcome callback fired, so the dialog closes on
                    // success, error and cancellation alike.
                    loadingDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a multipart POST rather than a GET, and hands the decrypted reply, parsed as
     * AlipayVaccineBean, to sync.onPaySuccess.
     */
    @Override
    public void pay(PayCallPostBean bean) {
        try {
            loadingDialog.show();

            Gson gson = new Gson();
            String data = gson.toJson(bean);
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/golden_common/pay_order");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", "multipart/form-data"));
            // The content type given here marks the encrypted field as a form-data part;
            // setMultipart below makes the whole body multipart.
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_16B", data), "multipart/form-data");
            params.setMultipart(true);

            // Logs the plain JSON before encryption as well as the request parameters.
            Miscs.log("Http Get completeUrl:", data, 4);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);

            x.http().post(params, new Callback.CommonCallback<Result<String>>() {

                @Override
                public void onSuccess(Result<String> result) {
                    Miscs.log("Http Get completeUrl:", result.getMessage(),4);
                    try {
                        if (result.getCode() == 0) {
                            Gson gson = new Gson();
                            AlipayVaccineBean bean = gson.fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B", result.getResult())
                                    , new TypeToken<AlipayVaccineBean>() {
                                    }.getType());


                            sync.onPaySuccess(bean);

                        } else {
                            sync.onFail(result.getMessage());
                        }

                    } catch (Exception e) {
                        // As in getData, a decrypt or parse failure only prints the trace.
                        e.printStackTrace();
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


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
