/*
 * Loads one order's details from doctorUGetOrderXq1 and posts a star rating with text to
 * doctorUAddAssess, reporting both to a ReplySpSync. Each request carries the session id saved in
 * shared preferences. A reply code of 0 goes to the sync's onSuccess, with a ReplyBean for getData
 * and a String for savePl; any other code passes the server message to onFail. A network error or
 * cancellation sends a fixed text to onFail. getData uses loadingDialog and savePl uses
 * commentDialog; each is shown before its request and dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.ReplySpPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.ReplySpSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReplySpPresenterImp implements ReplySpPresenter {


    private ReplySpSync sync;
    private Context context;

    private ScyDialog loadingDialog;

    private ScyDialog commentDialog;



    public ReplySpPresenterImp(Context context, ReplySpSync sync) {
        this.context = context;
        this.sync = sync;

        loadingDialog = new ScyDialog(context, "加载中...");
        commentDialog = new ScyDialog(context, "评论中...");



    }



    @Override
    public void getData(String order_id) {

        loadingDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUGetOrderXq1");
        // sid defaults to an empty string when no session is stored, and order_id is sent as
        // given.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", order_id);
        Miscs.log("Http Get completeParams:", params.toString(),4);

        // The callback type makes the reply arrive as a Result wrapping a ReplyBean, which goes to
        // the sync unchanged on code 0.
        x.http().get(params, new Callback.CommonCallback<Result<ReplyBean>>() {

            @Override
            public void onSuccess(Result<ReplyBean> result) {

                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());

                } else {
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation share one fixed message, so the sync cannot tell them
                // apart by text.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }
        });


    }

    /**
     * star is sent as the num field; each int becomes its decimal text, so a star of 4 is sent as
     * "4".
     */
    @Override
    public void savePl(int doctor_id, String content_html, int star, int order_id) {
        commentDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "doctorUAddAssess");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("order_id", order_id+"");
        params.addBodyParameter("doctor_id", doctor_id+"");
        // Concatenating with an empty string turns a null content_html into the text "null".
        params.addBodyParameter("content", content_html+"");
        params.addBodyParameter("num", star+"");



        x.http().post(params, new Callback.CommonCallback<Result<String>>() {

            @Override
            public void onSuccess(Result<String> result) {

                if (result.getCode() == 0) {

                    sync.onSuccess(result.getResult());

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
                // Dismissed after every outcome, since none of the callbacks above closes it.
                commentDialog.dismiss();
            }
        });



    }




}
