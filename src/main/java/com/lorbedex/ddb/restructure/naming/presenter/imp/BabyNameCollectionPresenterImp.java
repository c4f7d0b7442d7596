/*
 * Loads the saved name collection for the current sid with an xUtils form POST, and reports either
 * the parsed list or an error message to the sync callback. The presenter creates one loading
 * dialog, shows it when the request starts, and dismisses it in onFinished, which xUtils runs
 * after success, error or cancellation.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameCollectionBean;
import com.lorbedex.ddb.restructure.naming.presenter.BabyNameCollectionPresenter;
import com.lorbedex.ddb.restructure.naming.sync.BabyNameCollectionSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BabyNameCollectionPresenterImp implements BabyNameCollectionPresenter {

    private Context context;
    /**
     * Created once in the constructor and reused by every getData call on this instance.
     */
    private ScyDialog dialog;
    private BabyNameCollectionSync sync;

    public BabyNameCollectionPresenterImp(Context context ,BabyNameCollectionSync sync){
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        String path = HttpHelper.ddbUrlWB_New+"samename/get_collection";
        RequestParams params = new RequestParams(path);
        //添加常规参数
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<List<BabyNameCollectionBean>>>() {
            @Override
            public void onSuccess(Result<List<BabyNameCollectionBean>> result) {
                // Code 0 means success and passes the result list on; any other code forwards the
                // server's own message rather than the fixed failure text.
                if(result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation both report the same fixed text, so the view
                // cannot tell the two apart.
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
