/*
 * Loads the tool classification list for the current session and hands it to ClassificationSync.
 * getData shows a DialogNew loading dialog and sends the stored sid with a fixed module_version of
 * "5". The request is an xUtils GET to the tool_info path under ddbUrlCB, and xUtils parses the
 * reply into Result<List<ClassificationBean>>. Code 0 passes the list to sync.onSuccess, another
 * code passes the server message to sync.onFail, and errors or cancellation report a fixed failure
 * text.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.ClassificationBean;
import com.lorbedex.ddb.restructure.main.presenter.ClassificationPresenter;
import com.lorbedex.ddb.restructure.main.sync.ClassificationSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ClassificationPresenterImp implements ClassificationPresenter {
    private Context context;
    private ClassificationSync sync;
    private DialogNew dialog;
    public ClassificationPresenterImp(Context context, ClassificationSync sync){
        this.context=context;
        this.sync=sync;
        dialog=new DialogNew(context,"加载中...");
    }
    @Override
    public void getData() {

        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"index/module/tool_info");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // module_version is fixed at 5, so every call asks the server for the same module version.
        params.addBodyParameter("module_version", "5");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<ClassificationBean>>>() {
            public void onSuccess(Result<List<ClassificationBean>> result) {
                if (result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }
            public void onFinished() {
                // Dismissing in onFinished closes the dialog after success, error and cancellation
                // alike, since xUtils calls it after each.
                dialog.dismiss();
            }
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }
        });
    }
}
