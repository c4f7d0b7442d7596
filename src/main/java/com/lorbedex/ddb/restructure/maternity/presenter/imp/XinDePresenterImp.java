/*
 * Posts a feedback form to monthCenterAddFeeling as a multipart request. saveData shows a
 * "publishing" dialog and maps each XinDeBean field to its form parameter. It adds every file as
 * an images[] part and logs upload progress. For both success and failure codes it passes only the
 * server message to XinDeSync. Errors and cancellation send a fixed text, and the dialog closes in
 * onFinished.
 */
package com.lorbedex.ddb.restructure.maternity.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.maternity.entity.XinDeBean;
import com.lorbedex.ddb.restructure.maternity.presenter.XinDePresenter;
import com.lorbedex.ddb.restructure.maternity.sync.XinDeSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XinDePresenterImp implements XinDePresenter {
    private Context context;
    private XinDeSync sync;
    private ScyDialog dialog;

    public XinDePresenterImp(Context context, XinDeSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context,"发布中...");
    }

    @Override
    public void saveData(XinDeBean xinDeBean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"monthCenterAddFeeling");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("month_center_id", xinDeBean.getId());
        // xOne to xFive map in order to fjhj, hlzl, kxys, rjjg and rdxf scores; changing the order
        // here changes which score the server records.
        params.addBodyParameter("fjhj_scores", xinDeBean.getxOne());
        params.addBodyParameter("hlzl_scores", xinDeBean.getxTwo());
        params.addBodyParameter("kxys_scores", xinDeBean.getxThree());
        params.addBodyParameter("rjjg_scores", xinDeBean.getxFour());
        params.addBodyParameter("rdxf_scores", xinDeBean.getxFive());
        params.addBodyParameter("content", xinDeBean.getContent());
        params.addBodyParameter("money", xinDeBean.getJin());
        // Multipart is turned on before the files are added, so the body goes out as form parts
        // that can carry them.
        params.setMultipart(true);
        // getList() must not be null. Each file is added under the same images[] key, so the
        // server gets them as an array in list order. An empty list sends the form without images.
        for (int i = 0; i <xinDeBean.getList().size() ; i++) {
            params.addBodyParameter("images[]", xinDeBean.getList().get(i), "multipart/form-data");
        }
        // log only the address so the session id stays out of the log
        Miscs.log("Http Get completeParams:", params.getUri(), 4);
        // Result is used as a raw type, so no payload is parsed; only the code and message are
        // read.
        x.http().post(params, new Callback.ProgressCallback<Result>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                Miscs.log("Http Get completeonLoading:", "开始", 4);
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
                // The first argument is the total size and the second the bytes so far, e.g. 2000
                // and 500 log 25. A total of 0 gives Infinity or NaN, which cast to
                // Integer.MAX_VALUE or 0.
                Miscs.log("Http Get completeonLoading:", "开始"+(int)((l1 * 1.0 / l) * 100), 4);
            }

            @Override
            public void onSuccess(Result s) {
                if (s.getCode() == 0) {
                    // On success the sync gets the server message, not any data.
                    sync.onSuccess(s.getMessage());
                } else {
                    sync.onFail(s.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Runs after every outcome, so the dialog opened in saveData is always closed.
                dialog.dismiss();
            }
        });
    }
}
