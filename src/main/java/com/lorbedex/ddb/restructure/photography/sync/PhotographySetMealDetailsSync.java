package com.lorbedex.ddb.restructure.photography.sync;

import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealDetailsBean;
import com.lorbedex.ddb.restructure.photography.entity.ReceiveCouponBean;

/** Receives set-meal details and the result of taking a coupon. */
public interface PhotographySetMealDetailsSync {

    void onSuccess(PhotographySetMealDetailsBean result);

    void onFail(String msg);

    void onSuccessReceive(ReceiveCouponBean result);
}
