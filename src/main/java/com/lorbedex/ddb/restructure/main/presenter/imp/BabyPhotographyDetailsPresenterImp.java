/*
 * Requests the details of one image in a photo package and passes the parsed bean to
 * BabyPhotographyDetailsSync. getData posts the session id, package id and image id to the shared
 * photo endpoint with the tao_detail route. xUtils parses the reply into
 * Result<BabyPhotographyDetailsBean>. Code 0 sends the inner result to sync.onSuccess, any other
 * code sends the server message to sync.onFail, and errors or cancellation send a fixed failure
 * text. No dialog is shown, so onFinished has nothing to do.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyDetailsBean;
import com.lorbedex.ddb.restructure.main.presenter.BabyPhotographyDetailsPresenter;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographyDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BabyPhotographyDetailsPresenterImp implements BabyPhotographyDetailsPresenter {
    private Context context;
    private BabyPhotographyDetailsSync sync;
    public BabyPhotographyDetailsPresenterImp(Context context, BabyPhotographyDetailsSync sync){
        this.context=context;
        this.sync=sync;
    }
    @Override
    public void getData(String taoId,String id) {

        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        params.addBodyParameter("s","/index/photo/tao_detail");

        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // Both ids are already Strings; appending an empty string leaves a value unchanged but
        // turns a null into the text "null".
        params.addBodyParameter("tao_id", taoId+"");
        params.addBodyParameter("img_id", id+"");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<BabyPhotographyDetailsBean>>() {
            public void onSuccess(Result<BabyPhotographyDetailsBean> result) {
                if (result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }
            public void onFinished() {
            }
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }
        });
    }
}
