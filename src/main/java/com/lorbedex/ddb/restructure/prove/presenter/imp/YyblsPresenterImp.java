/*
 * Loads reserve_transact_three data with the stored sid, decrypts the result string with CXAESUtil
 * and parses it with Gson into a YyblsBean for YyblsSync. The dialog from the constructor is shown
 * before the GET and dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.YyblsBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblsPresenter;
import com.lorbedex.ddb.restructure.prove.sync.YyblsSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YyblsPresenterImp implements YyblsPresenter {
    private Context context;
    private YyblsSync sync;
    /**
     * One dialog per presenter: getData shows it, and only onFinished dismisses it.
     */
    private DialogNew dialog;

    public YyblsPresenterImp(Context context, YyblsSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/reserve_transact/reserve_transact_three/");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(final Result<String> result) {
                try {
                    // Code 0 is the only success case. Other codes forward the server's message to
                    // onFail without decrypting.
                    if (result.getCode() == 0) {
                        String ss = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                        YyblsBean bean = new Gson().fromJson(ss,new TypeToken<YyblsBean>(){}.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }

                } catch (Exception ex) {
                    // Decryption or parse failures are only printed, so unlike transport errors
                    // they reach sync through neither callback.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancellation are reported to sync.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after success, error or cancellation, so the dialog
                // closes in every case the library reports.
                dialog.dismiss();
            }
        });
    }
}
