/*
 * Loads the reserve_transact_two data with the stored sid, decrypts the result string with
 * CXAESUtil and parses it with Gson into a YybleBean for YybleSync. The dialog from the
 * constructor is shown before the GET and dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.YybleBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblePresenter;
import com.lorbedex.ddb.restructure.prove.sync.YybleSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YyblePresenterImp implements YyblePresenter {
    private Context context;
    private YybleSync sync;
    private DialogNew dialog;

    public YyblePresenterImp(Context context, YybleSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/reserve_transact/reserve_transact_two/");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(final Result<String> result) {
                try {
                    // Only code 0 is decrypted and parsed. Any other code forwards the server's
                    // message to onFail.
                    if (result.getCode() == 0) {
                        // The result field holds ciphertext rather than JSON, so decryption must
                        // come before Gson.
                        String ss = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                        YybleBean bean = new Gson().fromJson(ss,new TypeToken<YybleBean>(){}.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }

                } catch (Exception ex) {
                    // Decryption or parse failures are only printed, and sync receives no callback
                    // for them.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Neither transport errors nor cancellation reach sync here. The dialog still
                // closes in onFinished.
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
