/*
 * Lists and deletes disease relation records through encrypted requests. getData serializes a
 * JzsAddGetBean, encrypts it with CXAESUtil, sends it with the session id, then decrypts the reply
 * and parses it into a MyJzsListBean for the sync. delData encrypts a MyJzsDelBean, posts it as
 * multipart and reports success through onDelSuccess. Both share one progress dialog, shown before
 * the request and dismissed in onFinished, which xUtils runs after every outcome.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.JzsAddGetBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsDelBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsListBean;
import com.lorbedex.ddb.restructure.me.presenter.JzsAddPresenter;
import com.lorbedex.ddb.restructure.me.sync.JzsAddSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JzsAddDetailsPresenterImp implements JzsAddPresenter {
    private Context context;
    private JzsAddSync sync;
    private DialogNew dialog;

    public JzsAddDetailsPresenterImp(Context context, JzsAddSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context,"");
    }

    @Override
    public void getData(JzsAddGetBean strBean) {
        try {
            dialog.show();

            Gson gson = new Gson();
            // The query conditions travel only as this encrypted JSON, not as separate parameters.
            String userListJson = gson.toJson(strBean);

            String getURL = HttpHelper.ddb_url_r_e + "api/idoctor_disease_relation";
            RequestParams getParams = new RequestParams(getURL);
            getParams.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));

            // This field has no content type, unlike delData, because this request is not set to
            // multipart.
            getParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY", userListJson));

            Miscs.log("Http Get completeUrl:", getParams.toString(), 4);

            x.http().get(getParams, new Callback.CommonCallback<Result<String>>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        // On code 0 the result field holds ciphertext. It is decrypted with the
                        // same key literal used to encrypt the request, then parsed.
                        if (result.getCode() == 0) {
                            String xmResJm = CXAESUtil.decrypt("YOUR_AES_KEY", result.getResult());

                            Gson gson = new Gson();
                            // The TypeToken wraps a non-generic class, so it gives the same type
                            // as MyJzsListBean.class.
                            MyJzsListBean bean = gson.fromJson(xmResJm, new TypeToken<MyJzsListBean>() {
                            }.getType());

                            sync.onSuccess(bean);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delData(MyJzsDelBean strBean) {
        try {
            dialog.show();

            Gson gson = new Gson();
            String userListJson = gson.toJson(strBean);

            String userURL = HttpHelper.ddb_url_r_e + "api/idoctor_disease_relation_destroy";
            RequestParams userParams = new RequestParams(userURL);
            String sid = SharedPreferenceHelper.getString(context, "sid", "multipart/form-data");
            userParams.addBodyParameter("sid", sid);
            // The delete target is sent only inside this encrypted JSON, with a content type that
            // matches the multipart body set next.
            userParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY", userListJson), "multipart/form-data");
            userParams.setMultipart(true);
            Miscs.log("Http Get completeUrl:", userListJson, 4);
            Miscs.log("Http Get completeUrl:", userParams.toString(), 4);

            x.http().post(userParams, new Callback.CommonCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.getCode() == 0) {
                        // Deletion success goes to onDelSuccess rather than onSuccess, so the sync
                        // can handle it apart from the list that getData delivers. It carries a
                        // fixed message, not response data.
                        sync.onDelSuccess("保存成功");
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
