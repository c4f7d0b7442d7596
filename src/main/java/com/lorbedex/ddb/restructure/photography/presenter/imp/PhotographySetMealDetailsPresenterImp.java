/*
 * Loads detail data and claims coupons for one screen, reporting both through a single sync
 * callback. getData and getReceive each show the shared loading dialog and post the stored session
 * id plus their own fields through xUtils. Each dismisses the dialog in onFinished. A Result with
 * code 0 goes to onSuccess or onSuccessReceive respectively. Non-zero codes, errors and cancels
 * from both requests go to the same onFail, so the caller cannot tell from onFail which request
 * failed.
 */
package com.lorbedex.ddb.restructure.photography.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealDetailsBean;
import com.lorbedex.ddb.restructure.photography.entity.ReceiveCouponBean;
import com.lorbedex.ddb.restructure.photography.presenter.PhotographySetMealDetailsPresenter;
import com.lorbedex.ddb.restructure.photography.sync.PhotographySetMealDetailsSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 *  摄影套餐详情
 **/
public class PhotographySetMealDetailsPresenterImp implements PhotographySetMealDetailsPresenter {
    private Context context;
    private PhotographySetMealDetailsSync sync;
    /**
     * Shared by both requests; if they overlap, whichever finishes first dismisses it while the
     * other is still running.
     */
    private ScyDialog dialog;

    public PhotographySetMealDetailsPresenterImp(Context context, PhotographySetMealDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(String areaName, String sytypeId, String syId) {
        dialog.show();
        String url = HttpHelper.ddbUrlWB_New + "sheying/sheying_xq";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("area_name", areaName);
        // Both ids are sent exactly as the caller passes them, with no check for null or empty.
        params.addBodyParameter("sytype_id", sytypeId);
        params.addBodyParameter("sy_id", syId);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<PhotographySetMealDetailsBean>>() {
            @Override
            public void onSuccess(Result<PhotographySetMealDetailsBean> result) {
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
    public void getReceive(int couponId) {
        dialog.show();
        String url = HttpHelper.ddbUrlWB_New + "xcoupon/add_coupon";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // The int is turned into a string by concatenation, so 42 is sent as "42".
        params.addBodyParameter("coupon_id", couponId + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<ReceiveCouponBean>>() {
            @Override
            public void onSuccess(Result<ReceiveCouponBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessReceive(result.getResult());
                } else {
                    // A rejected claim surfaces through the same onFail used by getData, carrying
                    // the server's message.
                    sync.onFail(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure and cancellation both yield the fixed failure text; the details
                // go only to the log.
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
