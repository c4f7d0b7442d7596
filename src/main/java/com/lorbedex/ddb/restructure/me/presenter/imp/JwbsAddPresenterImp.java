/*
 * Submits a new disease history record with attached images. saveData turns the bean into JSON
 * with Gson, encrypts it with CXAESUtil and posts it as a multipart form. The form carries the
 * session id and one file part for each path in the list. The dialog built in the constructor is
 * shown first and dismissed in onFinished. The JwbsAddSync gets a fixed message on server code 0,
 * the server's message for other codes, and a fixed failure text on error or cancel.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.JwbsAddBean;
import com.lorbedex.ddb.restructure.me.presenter.JwbsAddPresenter;
import com.lorbedex.ddb.restructure.me.sync.JwbsAddSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JwbsAddPresenterImp implements JwbsAddPresenter{
    private Context context;
    private JwbsAddSync sync;
    private DialogNew dialog;

    public JwbsAddPresenterImp(Context context, JwbsAddSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context,"");
    }

    @Override
    public void saveData(JwbsAddBean strBean, List<String> strList) {
       try {
            dialog.show();

            Gson gson = new Gson();
            String userListJson = gson.toJson(strBean);

            String userURL = HttpHelper.ddb_url_r_e + "api/idoctor_disease_history_store";
            RequestParams userParams = new RequestParams(userURL);
            String sid = SharedPreferenceHelper.getString(context, "sid", "multipart/form-data");
            userParams.addBodyParameter("sid", sid);
            // The bean reaches the server only as this encrypted JSON field. The files travel
            // beside it as separate parts.
            userParams.addBodyParameter("encrypt_data", CXAESUtil.encrypt("YOUR_AES_KEY", userListJson), "multipart/form-data");
            // Each path becomes a repeated images[] part, in list order, so three paths send three
            // files under the same name. An empty list sends no file parts, and a null list throws
            // here and ends in the catch below.
            for (int i = 0; i < strList.size(); i++) {
                userParams.addBodyParameter("images[]", new File(strList.get(i)), "multipart/form-data");
            }
            // Multipart is needed here because File parts cannot be sent as a URL-encoded body.
            userParams.setMultipart(true);
            Miscs.log("Http Get completeUrl:", userListJson, 4);
            Miscs.log("Http Get completeUrl:", userParams.toString(), 4);

            x.http().post(userParams, new Callback.CommonCallback<Result>() {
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
