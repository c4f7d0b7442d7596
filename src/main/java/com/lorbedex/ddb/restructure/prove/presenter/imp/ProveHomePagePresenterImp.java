/*
 * Loads home page data from api/home/home with the stored sid, decrypts the result string with
 * CXAESUtil and parses it with Gson into a ProveHomePageBean for ProveHomePageSync. The DialogNew
 * built in the constructor is shown when the request starts and dismissed in onFinished, which
 * xUtils runs once the request has ended.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.ProveHomePageBean;
import com.lorbedex.ddb.restructure.prove.presenter.ProveHomePagePresenter;
import com.lorbedex.ddb.restructure.prove.sync.ProveHomePageSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProveHomePagePresenterImp implements ProveHomePagePresenter {
    private Context context;
    private ProveHomePageSync sync;
    /**
     * One dialog per presenter: getData shows it, and only onFinished closes it.
     */
    private DialogNew dialog;

    public ProveHomePagePresenterImp(Context context, ProveHomePageSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void getData() {
        dialog.show();
        // Start time for the time_log entry. onSuccess logs the difference in milliseconds, so a
        // reply 1200 ms later logs 1200. The error and cancel paths log nothing.
        final long time = System.currentTimeMillis();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/home/home");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.getUri(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(final Result<String> result) {
                Miscs.log("Http Get time_log:", System.currentTimeMillis() - time + "", 4);
                try {
                    // Code 0 is the only success case. Other codes pass the server's message to
                    // onFail without decrypting.
                    if (result.getCode() == 0) {
                        String ss = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                        ProveHomePageBean bean = new Gson().fromJson(ss,new TypeToken<ProveHomePageBean>(){}.getType());
                        sync.onSuccess(bean);
                    } else {
                        sync.onFail(result.getMessage());
                    }

                } catch (Exception ex) {
                    // Decryption or parse failures are only printed, so neither onSuccess nor
                    // onFail is called for them.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are reported to sync; cancellation reaches the view only through the
                // dialog closing in onFinished.
                sync.onFail("失败");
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
