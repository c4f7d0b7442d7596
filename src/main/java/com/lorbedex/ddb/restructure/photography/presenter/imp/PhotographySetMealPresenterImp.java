/*
 * Loads data for an area, fetches discount coupons and claims a coupon, reporting each outcome
 * through one sync callback. getData and getDiscount show the shared loading dialog and dismiss it
 * in onFinished. getReceive neither shows nor hides it, so a claim runs with no loading indicator.
 * getData posts the session id and area, getDiscount sends only the session id via x.http().get,
 * and getReceive posts the session id and coupon id. Code 0 reaches onSuccess, onSuccessDiscount
 * or onSuccessReceive; non-zero codes, errors and cancels all go to the shared onFail.
 */
package com.lorbedex.ddb.restructure.photography.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.CouponNewBean;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;
import com.lorbedex.ddb.restructure.photography.entity.ReceiveCouponBean;
import com.lorbedex.ddb.restructure.photography.presenter.PhotographySetMealPresenter;
import com.lorbedex.ddb.restructure.photography.sync.PhotographySetMealSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 *  摄影套餐
 **/
public class PhotographySetMealPresenterImp implements PhotographySetMealPresenter {
    private Context context;
    private PhotographySetMealSync sync;
    /**
     * Used only by getData and getDiscount; if those two overlap, the first to finish dismisses it
     * for both.
     */
    private ScyDialog dialog;

    public PhotographySetMealPresenterImp(Context context, PhotographySetMealSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String areaName) {
        dialog.show();
        String url = HttpHelper.ddbUrlWB_New + "sheying/s_sheying";
        RequestParams params = new RequestParams(url);
        // Session id from preferences, sent empty when none is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("area_name", areaName);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<PhotographySetMealBean>>() {
            @Override
            public void onSuccess(Result<PhotographySetMealBean> result) {
                if (result.getCode() == 0) {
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

    @Override
    public void getDiscount() {
        dialog.show();
        String url = HttpHelper.ddbUrlWB_New + "coupon/find_photo_coupon";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // Sent with get rather than post, and the result is parsed as a CouponNewBean from the
        // main package's entities.
        x.http().get(params, new Callback.CommonCallback<Result<CouponNewBean>>() {
            @Override
            public void onSuccess(Result<CouponNewBean> result) {
                if (result.getCode() == 0) {
                    // Success goes to a separate onSuccessDiscount callback, while failures share
                    // onFail with the other requests.
                    sync.onSuccessDiscount(result.getResult());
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

    @Override
    public void getReceive(int couponId) {
        String url = HttpHelper.ddbUrlWB_New + "xcoupon/add_coupon";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // Coupon id is converted by string concatenation, so 7 is sent as "7".
        params.addBodyParameter("coupon_id", couponId + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<ReceiveCouponBean>>() {
            @Override
            public void onSuccess(Result<ReceiveCouponBean> result) {
                if (result.getCode() == 0) {
                    // Passes the fixed success text rather than the parsed ReceiveCouponBean, so
                    // the view receives no claim details from the server.
                    sync.onSuccessReceive("成功");
                } else {
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancels give the same fixed failure text, with the exception only
                // logged.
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
            }
        });

    }
}
