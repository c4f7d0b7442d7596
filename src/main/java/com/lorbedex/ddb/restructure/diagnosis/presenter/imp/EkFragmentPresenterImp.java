/*
 * Fetches home-page data with a GET to doctorUIndex, sending the saved session id and a fixed
 * doctor_type of "1". It passes the resulting OnlineDiagnosisHomePageBean to EkFragmentSync. A
 * ScyDialog labelled 加载中... ("loading") covers the request and is closed in onFinished. The
 * round-trip time is logged when a response arrives.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EkFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.EkFragmentSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EkFragmentPresenterImp implements EkFragmentPresenter {
    private EkFragmentSync sync;
    private Context context;
    private ScyDialog dialog;

    public EkFragmentPresenterImp(Context context,EkFragmentSync sync) {
        this.context=context;
        this.sync=sync;
        dialog=new ScyDialog(context,"加载中...");
    }

    @Override
    public void getData() {
        dialog.show();
        // start is captured just before the request is built and read inside the anonymous
        // callback, which works because it is never reassigned.
        long start=System.currentTimeMillis();
        RequestParams params=new RequestParams(HttpHelper.ddbUrlCB+"doctorUIndex");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // doctor_type is always "1" for this screen, so the caller cannot choose it.
        params.addBodyParameter("doctor_type","1");
        Miscs.log("Http Get completeUrl:",params.toString(),4);
        x.http().get(params, new Callback.CommonCallback<Result<OnlineDiagnosisHomePageBean>>() {
            @Override
            public void onSuccess(Result<OnlineDiagnosisHomePageBean> result) {
                // Logs elapsed milliseconds; with start at 1000 and the callback at 1350 it logs
                // "350". Only the success path logs this time.
                Miscs.log("Http Get time_log:",System.currentTimeMillis()-start+"",4);
                if (result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations report the fixed text 失败 ("failed") rather than the
                // exception details.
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
