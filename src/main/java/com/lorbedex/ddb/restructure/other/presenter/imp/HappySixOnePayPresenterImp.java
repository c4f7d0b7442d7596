/*
 * Loads an activity order preview for one goods item, then submits the order, both through xUtils
 * requests to the ddbUrlLx base. getData sends sid and goods_id and delivers a HappySixOnePayBean.
 * payData posts a form built from a SixOnePayBean and delivers an AlipayBean, and both results go
 * to the same HappySixOnePaySync. A Result with code 0 passes its payload to onSuccess, any other
 * code passes the server message to onFail, and errors or cancellation pass fixed failure text.
 * One DialogNew is shared by both calls, so overlapping calls close it when the first one
 * finishes.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.other.entity.HappySixOnePayBean;
import com.lorbedex.ddb.restructure.other.entity.SixOnePayBean;
import com.lorbedex.ddb.restructure.other.presenter.HappySixOnePayPresenter;
import com.lorbedex.ddb.restructure.other.sync.HappySixOnePaySync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HappySixOnePayPresenterImp implements HappySixOnePayPresenter{

    private Context context;
    private HappySixOnePaySync sync;
    private DialogNew dialog;

    public HappySixOnePayPresenterImp(Context context, HappySixOnePaySync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getData(String id) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlLx + "api/activity/OrderShow");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("goods_id", id);
        // The built RequestParams, including the stored sid, is written to the log before the
        // request is sent.
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // The generic Result type tells xUtils what to parse the response body into before
        // onSuccess runs.
        x.http().get(params, new Callback.CommonCallback<Result<HappySixOnePayBean>>() {

            @Override
            public void onSuccess(Result<HappySixOnePayBean> result) {
                if (result.getCode()==0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            // xUtils calls onFinished after onSuccess, onError or onCancelled, so the dialog is
            // dismissed here once instead of on each path.
            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void payData(SixOnePayBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlLx + "api/activity/OrderAdd");
        // Each field is tagged multipart/form-data, and setMultipart(true) below makes the body a
        // multipart form. sid again comes from shared preferences and is empty when unset.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""),"multipart/form-data");
        params.addBodyParameter("goods_id", bean.getId(),"multipart/form-data");
        params.addBodyParameter("consignee", bean.getName(),"multipart/form-data");
        params.addBodyParameter("phone", bean.getPhone(),"multipart/form-data");
        params.addBodyParameter("address", bean.getAddress(),"multipart/form-data");
        params.addBodyParameter("num", bean.getNum(),"multipart/form-data");
        params.addBodyParameter("total", bean.getTotal(),"multipart/form-data");
        params.addBodyParameter("pay_type", bean.getPayType(),"multipart/form-data");
        params.setMultipart(true);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            @Override
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode()==0) {
                    // This passes an AlipayBean, so the sync's onSuccess must also accept that
                    // type, alongside the HappySixOnePayBean that getData delivers.
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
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
