/*
 * Places photography orders and loads the order preview for one package, reporting both through
 * BabyPhotographyPaySync. Both methods post to paths under ddbUrlWB_New instead of the routed
 * ddbUrlWB endpoint, send the stored session id, and let xUtils parse the reply into a typed
 * Result. pay returns an AlipayBean together with the chosen payment type. getData returns a
 * BabyPhotographyNewPayBean through a different onSuccess overload. Neither method shows a
 * progress dialog.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyNewPayBean;
import com.lorbedex.ddb.restructure.main.presenter.BabyPhotographyPayPresenter;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographyPaySync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BabyPhotographyPayPresenterImp implements BabyPhotographyPayPresenter{
    private BabyPhotographyPaySync sync;
    private Context context;
    public BabyPhotographyPayPresenterImp(BabyPhotographyPaySync sync, Context context){
        this.sync=sync;
        this.context=context;
    }
    @Override
    public void pay(String syId,String adder,final String paytype,int discountId) {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"order/add_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("sy_id", syId);
        params.addBodyParameter("address_id", adder);
        params.addBodyParameter("pay_type", paytype);
        // A discountId of -1 means no coupon was chosen, and coupon_id is then left out of the
        // request entirely; any other value, e.g. 12, is sent as "12".
        if (discountId!=-1){
            params.addBodyParameter("coupon_id", discountId+"");
        }
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<AlipayBean>>() {
            public void onSuccess(Result<AlipayBean> result) {
                if (result.getCode()==0){
                    // The payment type passed back is the caller's own argument, not a value read
                    // from the response.
                    sync.onSuccess(result.getResult(),paytype);
                }else {
                    sync.onFail(result.getMessage());
                }
            }
            public void onFinished() {
            }
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                // Failures here are logged through Miscs.log with the exception message, while
                // getData below logs them with Log.e.
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }
        });

    }

    @Override
    public void getData(String id) {
        // The order preview comes from order/s_order, keyed by the same sy_id parameter that pay
        // later submits.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB_New+"order/s_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("sy_id", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<BabyPhotographyNewPayBean>>() {
            public void onSuccess(Result<BabyPhotographyNewPayBean> result) {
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
