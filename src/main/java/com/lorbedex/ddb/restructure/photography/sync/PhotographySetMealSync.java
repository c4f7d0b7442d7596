package com.lorbedex.ddb.restructure.photography.sync;

import com.lorbedex.ddb.restructure.main.entity.CouponNewBean;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;

/** Receives the set meals, the coupons on offer and the result of taking one. */
public interface PhotographySetMealSync {

    void onSuccess(PhotographySetMealBean result);

    void onSuccessDiscount(CouponNewBean result);

    void onSuccessReceive(String msg);

    void onFail(String msg);
}
