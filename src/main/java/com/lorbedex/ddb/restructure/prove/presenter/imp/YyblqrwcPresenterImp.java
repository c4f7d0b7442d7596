/*
 * Holds two operations that report to the YyblqrwcSync given to the constructor. saveData posts a
 * YyblqrwcSaveBean to the same save_reserve_transact endpoint, in the same encrypted multipart
 * form, as YyblqrPresenterImp, but reports fixed cancel texts. getData loads
 * success_reserve_transact data, decrypts it and parses it into a YyblqrwcBean. Both methods show
 * the one DialogNew from the constructor before sending and dismiss it in their onFinished
 * callbacks.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.YyblqrwcBean;
import com.lorbedex.ddb.restructure.prove.entity.YyblqrwcSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblqrwcPresenter;
import com.lorbedex.ddb.restructure.prove.sync.YyblqrwcSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YyblqrwcPresenterImp implements YyblqrwcPresenter {
    private Context context;
    private YyblqrwcSync sync;
    /**
     * Shared by saveData and getData, so whichever request finishes first dismisses it.
     */
    private DialogNew dialog;

    public YyblqrwcPresenterImp(Context context, YyblqrwcSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void saveData(YyblqrwcSaveBean bean) {
        try {
            dialog.show();
            Gson gson = new Gson();
            // The whole bean becomes one JSON string, which is encrypted and sent as the single
            // encrypt_data field beside the plain sid.
            String s = gson.toJson(bean);
            String url = HttpHelper.ddb_url_r_e + "api/reserve_transact/save_reserve_transact/";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_HERE", s), "multipart/form-data");
            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", url + "：" + CXAESUtil.encrypt("YOUR_AES_KEY_HERE", s), 4);
            x.http().post(params, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(final Result result) {
                    if (result.getCode() == 0) {
                        // On code 0, sync gets a fixed text rather than anything from the server.
                        sync.onSuccess("取消成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.toString();
                    // A failed post reaches sync as a fixed failure text, unlike a failed read in
                    // getData.
                    sync.onFail("取消失败");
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
        // Built on HttpHelper.ddbUrlLx, the only request in these presenters not based on
        // ddb_url_r_e.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlLx + "api/reserve_transact/success_reserve_transact/");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(final Result<String> result) {
                try {
                    if (result.getCode() == 0) {
                        // The ciphertext in the result field is decrypted before Gson parses it.
                        // Non-zero codes skip this and forward the server message instead.
                        String ss = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                        YyblqrwcBean bean = new Gson().fromJson(ss,new TypeToken<YyblqrwcBean>(){}.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }

                } catch (Exception ex) {
                    // Decryption or parse failures are only printed, so sync gets no callback for
                    // them.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancellation of the read are not passed to sync. Only the
                // dialog closes.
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
    }
}
