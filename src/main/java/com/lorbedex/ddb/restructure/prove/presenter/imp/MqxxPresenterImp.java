/*
 * Loads and saves mother information and loads a community list by code, reporting results to the
 * MqxxSync given to the constructor. Each call shows the one DialogNew built in the constructor,
 * adds the sid read from shared preferences and hands the request to xUtils, whose onFinished
 * callback dismisses the dialog. Reads treat result code 0 as success, decrypt the result string
 * with CXAESUtil and parse it with Gson into a bean. The save goes the other way: it turns a bean
 * into JSON, encrypts it and posts it as multipart form data.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.CommunityBean;
import com.lorbedex.ddb.restructure.prove.entity.MqxxBean;
import com.lorbedex.ddb.restructure.prove.entity.MqxxSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.MqxxPresenter;
import com.lorbedex.ddb.restructure.prove.sync.MqxxSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MqxxPresenterImp implements MqxxPresenter {
    private Context context;
    private MqxxSync sync;
    /**
     * Shared by all three methods. Each one shows it before sending, and the matching onFinished
     * dismisses it, so when requests overlap the first one to finish closes it.
     */
    private DialogNew dialog;

    public MqxxPresenterImp(Context context, MqxxSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getDataCommunity(String code) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/community/community_list");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Because the code is joined with an empty string, a null code is sent as the text "null"
        // rather than throwing.
        params.addBodyParameter("code", code + "");
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(final Result<String> result) {
                try {
                    // Code 0 is the only success case. Any other code forwards the server's
                    // message to onFail and skips decryption.
                    if (result.getCode() == 0) {
                        // The result field holds ciphertext, so it is decrypted before Gson parses
                        // it into a CommunityBean.
                        String ss = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                        CommunityBean bean = new Gson().fromJson(ss,new TypeToken<CommunityBean>(){}.getType());
                        sync.onSuccessCommunity(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }

                } catch (Exception ex) {
                    // A decryption or parse failure is only printed here, so sync receives neither
                    // onSuccessCommunity nor onFail. The dialog still closes in onFinished.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancellation of this request are not passed to sync. The
                // caller sees only the dialog closing.
                ex.toString();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.toString();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess, onError or onCancelled, which makes it
                // the single point that closes the dialog.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void saveData(MqxxSaveBean bean) {
        try {
            dialog.show();
            Gson gson = new Gson();
            // The whole bean becomes one JSON string, which is encrypted and sent as the single
            // encrypt_data field beside the plain sid.
            String s = gson.toJson(bean);
            // Declared final so the anonymous callback can read it. onSuccess logs the elapsed
            // milliseconds, so a reply 420 ms after this point logs 420.
            final long time = System.currentTimeMillis();
            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/mother/save_mother_info/");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_HERE", s), "multipart/form-data");
            // The encrypted field is typed multipart/form-data, and multipart mode makes the body
            // of this POST a multipart form.
            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", params.getUri(), 4);
            Miscs.log("Http Get completeUrl:", CXAESUtil.encrypt("YOUR_AES_KEY_HERE", s), 4);
            // Raw Result: only the code and message are read, and no payload is decrypted for a
            // save.
            x.http().post(params, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(final Result result) {
                    Miscs.log("Http Get time_log:", System.currentTimeMillis() - time + "", 4);
                    if (result.getCode() == 0) {
                        sync.onSuccess("保存成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.toString();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.toString();
                }

                @Override
                public void onFinished() {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/mother/mother_info/");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(final Result<String> result) {
                try {
                    if (result.getCode() == 0) {
                        String ss = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                        MqxxBean bean = new Gson().fromJson(ss,new TypeToken<MqxxBean>(){}.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike getDataCommunity, transport errors and cancellation here reach sync as a
                // fixed failure text.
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
