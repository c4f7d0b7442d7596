/*
 * Callbacks only, holding no state: the implementing screen receives every value as an argument
 * and must keep what it needs itself, such as the order id for the later verification.
 */
package com.lorbedex.ddb.ui.testname.sync;

import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.ui.testname.entity.NameGood;

import java.util.List;

/**
 * The pay screen of the name test, as AnalysisTestNamePresenterImp reports to it: the product
 * (onGetSuccess with a NameGood), its coupons, the created order and the verified payment.
 */
public interface AnalysisTestNameSync extends MyBaseSync {
    void showOfferList(List<NameGood.CouponsBean> coupons);

    void hideOfferList();

    /**
     * @param order   the order id, verified later
     * @param type    0 WeChat (uses shuttleOrderBean), 1 Alipay (uses payInfo)
     */
    void onCreateSuccess(String order, int type, ShuttleOrderBean shuttleOrderBean, String payInfo);

    /**
     * Takes no argument, so the screen must already hold whatever the result step needs.
     */
    void startResult();
}
