/*
 * Sends a phone-number change request and reports the outcome to a SetUpPhoneSync. setCode shows a
 * progress dialog, builds a multipart POST carrying the stored session id, the phone and an MD5 of
 * the phone joined with the code, and hands it to xUtils to run asynchronously. A result code of 0
 * goes to onSuccess, any other code forwards the server message to onFail, and errors or
 * cancellation report a fixed failure string. onFinished dismisses the dialog.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.presenter.SetUpPhonePresenter;
import com.lorbedex.ddb.restructure.me.sync.SetUpPhoneSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetUpPhonePresenterImp implements SetUpPhonePresenter {

    private SetUpPhoneSync sync;
    private Context context;
    /**
     * Built once in the constructor with an empty message and reused by every setCode call.
     */
    private DialogNew dialog;

    public SetUpPhonePresenterImp(Context context, SetUpPhoneSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void setCode(String phone, String code) {
        dialog.show();
        RequestParams params =new RequestParams(HttpHelper.ddbUrlCB + "personal/personal/edit_phone");
        // If no session id is stored, an empty value is sent.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("phone", phone,"multipart/form-data");
        // The code is sent only inside this hash: phone 5550100 with code 1234 hashes the string
        // 55501001234.
        params.addBodyParameter("sign", PublicUtil.md5(phone+code),"multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
                // Only code 0 counts as success; the server message is used only for non-zero
                // codes.
                if (result.getCode() == 0) {
                    sync.onSuccess("成功");
                }else {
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
}
