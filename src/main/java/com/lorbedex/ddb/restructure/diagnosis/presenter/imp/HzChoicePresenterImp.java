/*
 * Fetches a list of HzChoiceBean entries and marks one entry as the default through HzChoiceSync.
 * getData sends a GET to doctorUGetBaby with the saved session id. It passes the list to
 * onSuccess, or the server message to onFail. setMoRen sends the chosen baby_id to
 * doctorUIsDefault. Both calls share one ScyDialog labelled 加载中 ("loading"), opened before each
 * request and closed in onFinished, and errors or cancellations report the fixed text 失败
 * ("failed").
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzChoiceBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.HzChoicePresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.HzChoiceSync;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HzChoicePresenterImp implements HzChoicePresenter {
    private HzChoiceSync sync;
    private Context context;
    private ScyDialog dialog;


    public HzChoicePresenterImp(Context context, HzChoiceSync sync) {
        this.context=context;
        this.sync=sync;
        // The dialog is created once and reused by both getData and setMoRen.
        dialog=new ScyDialog(context,"加载中");
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params=new RequestParams(HttpHelper.ddbUrlCB+"doctorUGetBaby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        x.http().get(params, new Callback.CommonCallback<Result<List<HzChoiceBean>>>() {
            @Override
            public void onSuccess(Result<List<HzChoiceBean>> result) {
                // Code 0 hands the list to the view unchanged; any other code forwards the
                // server's message.
                if (result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellations give the fixed failure text, not the exception
                // detail.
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

    /**
     * id is final so the anonymous callback can capture it, though the callback shown does not
     * read it.
     */
    @Override
    public void setMoRen(final int id) {
        dialog.show();
        RequestParams params=new RequestParams(HttpHelper.ddbUrlCB+"doctorUIsDefault");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // The id is sent as decimal text, so 7 becomes "7".
        params.addBodyParameter("baby_id",id+"");
        x.http().get(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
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
                // onFinished runs whatever the outcome, so the dialog opened above is always
                // closed once the request ends.
                dialog.dismiss();
            }
        });
    }
}
