/*
 * Posts the phone and new password as form body fields to API.RESET_PASS_WORD and turns the JSON
 * reply into calls on the ResetPwdSync. Code 200 reports success, code 400 shows a nested server
 * message, and any other code shows a generic failure toast. A network error shows a short failure
 * message, and cancellation does nothing.
 */
package com.lorbedex.ddb.ui.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.me.presenter.ResetPwdPresenter;
import com.lorbedex.ddb.ui.me.sync.ResetPwdSync;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ResetPwdPresenterImp implements ResetPwdPresenter {
    Context context;
    ResetPwdSync sync;

    public ResetPwdPresenterImp(Context context, ResetPwdSync sync) {
        this.context = context;
        this.sync = sync;
    }


    @Override
    public void submit(final String passWord, String phone) {//重置密码
        RequestParams requestParams = new RequestParams(API.RESET_PASS_WORD);
        requestParams.addBodyParameter("phone", phone);
        requestParams.addBodyParameter("password", passWord);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // org.json's getString also accepts a JSON number and returns its text, so
                    // "200" and 200 both parse to 200.
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code == 200) {
                        // The success payload is an empty string; only the call itself matters to
                        // the caller.
                        sync.onGetSuccess("");
                    } else if (code == 400) {

                        // The message sits two levels down, at result.result.errorMessage. A
                        // missing outer result throws JSONException; a missing inner object or a
                        // null errorMessage shows nothing.
                        JSONObject mresult = new JSONObject(result).getJSONObject("result");
                        JSONObject rs = mresult.optJSONObject("result");
                        if (rs != null) {
                            if (!rs.isNull("errorMessage")) {
                                String msg = rs.getString("errorMessage");
                                sync.showToast(msg);
                            }
                        }
                    } else {
                        sync.showToast("密码重置失败");
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing field is only logged, and the screen gets no
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.showToast("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
