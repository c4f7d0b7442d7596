/*
 * Exchanges encrypted data with the idoctor_baby_show and idoctor_baby_store endpoints on
 * HttpHelper.ddb_url_r_e. Both methods serialize the given bean to JSON with Gson, encrypt it with
 * CXAESUtil under a key literal, and send it as encrypt_data beside the stored sid. getData then
 * decrypts the returned string and parses it into a MyHzDetailBean, while saveData can attach an
 * image file. Results reach the AddHzSync listener, and the shared dialog is shown before each
 * request and dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.AddHzSyncBean;
import com.lorbedex.ddb.restructure.me.entity.HzDataBean;
import com.lorbedex.ddb.restructure.me.entity.MyHzDetailBean;
import com.lorbedex.ddb.restructure.me.presenter.AddHzPresenter;
import com.lorbedex.ddb.restructure.me.sync.AddHzSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddHzPresenterImp implements AddHzPresenter {
    private Context context;
    private AddHzSync sync;
    private DialogNew dialog;

    public AddHzPresenterImp(Context context, AddHzSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(HzDataBean bean) {
        // The outer try covers JSON serialization, encryption and request setup; if any of these
        // throws, the stack trace is printed and no request is sent.
        try {
            dialog.show();
            String netData = new Gson().toJson(bean);

            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_baby_show");
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
            // Request and response use the same key literal: onSuccess decrypts the reply with it,
            // so changing one without the other breaks reading the response.
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_HERE", netData));
            Miscs.log("Http Get completeUrl:", params.toString(), 4);

            // The reply's result field is an encrypted string rather than JSON objects, so the
            // callback is typed Result<String> and parsing happens after decryption.
            x.http().get(params, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    // Decryption or parsing failures are caught here; the trace is printed and
                    // sync gets neither onSuccess nor onFail, though onFinished still dismisses
                    // the dialog.
                    try {
                        if (result.getCode() == 0) {
                            String decData = CXAESUtil.decrypt("YOUR_AES_KEY_HERE", result.getResult());
                            // The anonymous TypeToken subclass gives Gson the target type for the
                            // decrypted JSON text.
                            MyHzDetailBean dec = new Gson().fromJson(decData, new TypeToken<MyHzDetailBean>() {
                            }.getType());
                            sync.onSuccess(dec);
                        } else {
                            sync.onFail(result.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.toString();
                    sync.onFail("失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.toString();
                    sync.onFail("失败");
                }

                @Override
                public void onFinished() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same encrypt-then-send flow as getData, but as a multipart POST that can carry a file;
     * success reports the literal "保存成功".
     */
    @Override
    public void saveData(AddHzSyncBean bean, String imagePath) {
        try {
            dialog.show();
            String netData = new Gson().toJson(bean);

            RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/idoctor_baby_store");
            // Unlike getData, sid and encrypt_data carry the multipart/form-data type because this
            // request may include a file part.
            params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""), "multipart/form-data");
            params.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY_HERE", netData), "multipart/form-data");
            // An empty imagePath sends no image part; any other value is read as a local file path
            // and uploaded under the name image.
            if (!imagePath.equals("")) {
                params.addBodyParameter("image", new File(imagePath), "multipart/form-data");
            }
            params.setMultipart(true);
            Miscs.log("Http Get completeUrl:", params.toString(), 4);
            x.http().post(params, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.getCode() == 0) {
                        sync.onSuccess("保存成功");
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
