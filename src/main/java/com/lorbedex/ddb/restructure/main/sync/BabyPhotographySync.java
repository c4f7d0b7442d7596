/*
 * Callback that combines a BabyPhotographyBean result and a failure message with three more
 * signals: a receive confirmation string, a CouponBean delivery and a refresh by int position.
 */
package com.lorbedex.ddb.restructure.main.sync;

import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;
import com.lorbedex.ddb.restructure.main.entity.CouponBean;

public interface BabyPhotographySync {

    void onSuccess(BabyPhotographyBean flag);//成功返回

    void onFail(String s);//失败返回


    void onSuccessReceive(String s);//领取成功

    void onRefresh( int postion);

    void onSuccessDiscount(CouponBean s);//获取优惠券返回
}
