/*
 * Loads photography packages for an area, lists photo coupons, and claims a coupon, reporting each
 * through BabyPhotographySync. getData posts to the routed photo endpoint, while getDiscount and
 * getReceive use coupon paths under ddbUrlWB_New; all three send the stored session id. Results go
 * to separate success callbacks (onSuccess, onSuccessDiscount, onSuccessReceive) but share one
 * onFail. getData and getDiscount share a single loading dialog; getReceive shows none.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;
import com.lorbedex.ddb.restructure.main.entity.CouponBean;
import com.lorbedex.ddb.restructure.main.presenter.BabyPhotographyPresenter;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographySync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BabyPhotographyPresenterImp implements BabyPhotographyPresenter {
    private Context context;
    private BabyPhotographySync sync;
    /**
     * Created once in the constructor and reused by both getData and getDiscount.
     */
    private ScyDialog dialog;
    public BabyPhotographyPresenterImp(Context context, BabyPhotographySync sync){
        this.context=context;
        this.sync=sync;
        dialog=new ScyDialog(context,"加载中...");
    }
    @Override
    public void getData(String id) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        params.addBodyParameter("s","/index/photo/photopackage");

        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // The id argument is sent as the "area" parameter, so the packages returned are those the
        // server links to that area.
        params.addBodyParameter("area", id);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<BabyPhotographyBean>>() {
            public void onSuccess(Result<BabyPhotographyBean> result) {
                if (result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }
            public void onFinished() {
                dialog.dismiss();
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

    @Override
    public void getDiscount() {
        dialog.show();
        // Coupon calls use path-style URLs under ddbUrlWB_New rather than an "s" route parameter.
        String url=HttpHelper.ddbUrlWB_New+"coupon/find_photo_coupon";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // This is the only GET in the class; getData and getReceive use POST.
        x.http().get(params, new Callback.CommonCallback<Result<CouponBean>>() {
            public void onSuccess(Result<CouponBean> result) {
                if (result.getCode()==0){
                    sync.onSuccessDiscount(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }
            public void onFinished() {
                dialog.dismiss();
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

    @Override
    public void getReceive(int id) {
        String url=HttpHelper.ddbUrlWB_New+"coupon/receive_coupon";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        // The int coupon id is turned into text for the body, e.g. 7 becomes "7".
        params.addBodyParameter("coupon_id", id+"");

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            public void onSuccess(Result result) {
                if (result.getCode()==0){
                    // The callback is typed with the raw Result, so a successful claim reports a
                    // fixed text instead of any payload.
                    sync.onSuccessReceive("成功");
                }else {
                    sync.onFail(result.getMessage());
                }
            }
            // No dialog is shown for a claim, so there is nothing to close here.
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
