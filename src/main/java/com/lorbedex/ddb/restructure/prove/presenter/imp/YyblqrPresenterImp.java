/*
 * Saves a YyblqrSaveBean: it turns the bean into JSON with Gson, encrypts that with CXAESUtil and
 * posts it, together with the stored sid, to save_reserve_transact as the multipart encrypt_data
 * field. Code 0 gives YyblqrSync a fixed success text, other codes pass on the server's message,
 * and the dialog shown first is dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.prove.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.prove.entity.YyblqrSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblqrPresenter;
import com.lorbedex.ddb.restructure.prove.sync.YyblqrSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YyblqrPresenterImp implements YyblqrPresenter {
    private Context context;
    private YyblqrSync sync;
    private DialogNew dialog;

    public YyblqrPresenterImp(Context context, YyblqrSync sync) {
        this.context = context;
        this.sync = sync;
        this.dialog = new DialogNew(context, "");
    }

    @Override
    public void saveData(YyblqrSaveBean bean) {
        try {
            dialog.show();
            Gson gson = new Gson();
            String s = gson.toJson(bean);
            String url = HttpHelper.ddb_url_r_e + "api/reserve_transact/save_reserve_transact/";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            // The field is typed multipart/form-data, which is why multipart mode is switched on
            // next.
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_HERE", s), "multipart/form-data");
            params.setMultipart(true);
            // The log entry joins the URL and a second encryption of the same JSON with a
            // full-width colon.
            Miscs.log("Http Get completeUrl:", url + "：" + CXAESUtil.encrypt("YOUR_AES_KEY_HERE", s), 4);
            // Raw Result: only the code and message are read, and no payload is read for a save.
            x.http().post(params, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(final Result result) {
                    if (result.getCode() == 0) {
                        sync.onSuccess("保存成功");
                    } else {
                        sync.onFail(result.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failure is reported to sync. Cancellation is not; only the dialog closes.
                    sync.onFail("保存失败");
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
            // Exceptions from serializing, encrypting or building the request end here and are
            // only printed.
            ex.printStackTrace();
        }
    }



}
