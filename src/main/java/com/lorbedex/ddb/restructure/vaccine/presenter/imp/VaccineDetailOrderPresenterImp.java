/*
 * Loads the details of one order by its order number for the vaccine order detail view. It shows a
 * loading dialog and sends the stored sid and order_no to the get_taocan_xq endpoint with xUtils.
 * It then passes the parsed VaccineOrderBean, or the failure message, to VaccineDetailOrderSync,
 * and closes the dialog in onFinished.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineOrderBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineDetailOrderPresenter;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineDetailOrderSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VaccineDetailOrderPresenterImp implements VaccineDetailOrderPresenter {
    /**
     * A single dialog per presenter; overlapping getData calls share it, and the first to finish
     * hides it.
     */
    private ScyDialog dialog;
    private Context context;
    private VaccineDetailOrderSync sync;

    public VaccineDetailOrderPresenterImp(Context c, VaccineDetailOrderSync s) {
        context = c;
        sync = s;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String orderId) {
        dialog.show();
        RequestParams entity = new RequestParams(HttpHelper.ddbUrlCB + "doctor_user/taocan/get_taocan_xq");
        entity.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // orderId is passed through exactly as given, with no check for null or empty.
        entity.addBodyParameter("order_no", orderId);
        Miscs.log("Http Get completeUrl:", entity.toString(), 4);
        x.http().get(entity, new Callback.CommonCallback<Result<VaccineOrderBean>>() {
            @Override
            public void onSuccess(Result<VaccineOrderBean> result) {
                // Code 0 means success; any other code reports the server message instead of data.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd",cex.toString());
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
