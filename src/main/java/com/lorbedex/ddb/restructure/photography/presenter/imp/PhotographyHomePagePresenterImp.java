/*
 * Fetches data for one area from the server and hands the outcome to a sync callback. getData
 * shows the loading dialog, then uses xUtils to post the stored session id and the area name. It
 * routes the parsed Result so that code 0 goes to onSuccess, and any other code, transport error
 * or cancel goes to onFail. The dialog is dismissed in onFinished, which xUtils runs after
 * whichever outcome fired.
 */
package com.lorbedex.ddb.restructure.photography.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.photography.entity.PhotographyHomePage;
import com.lorbedex.ddb.restructure.photography.presenter.PhotographyHomePagePresenter;
import com.lorbedex.ddb.restructure.photography.sync.PhotographyHomePageSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * 摄影首页
 **/
public class PhotographyHomePagePresenterImp implements PhotographyHomePagePresenter {
    private Context context;
    private PhotographyHomePageSync sync;
    /**
     * One dialog per presenter; overlapping getData calls share it, so the first request to finish
     * hides it for both.
     */
    private ScyDialog dialog;

    public PhotographyHomePagePresenterImp(Context context, PhotographyHomePageSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String areaName) {
        dialog.show();
        String url = HttpHelper.ddbUrlWB_New + "video/s_video";
        RequestParams params = new RequestParams(url);
        // Session id read from shared preferences; an empty string is sent when none is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("area_name", areaName);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<PhotographyHomePage>>() {
            @Override
            public void onSuccess(Result<PhotographyHomePage> result) {
                // Code 0 is the only success case; otherwise the server's own message is forwarded
                // to onFail.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancels report the same fixed text to the view, with the
                // exception detail going only to the log.
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
