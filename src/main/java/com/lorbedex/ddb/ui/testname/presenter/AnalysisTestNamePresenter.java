/*
 * Declares the calls a name-test pay screen makes: load goods, create an order, verify it.
 */
package com.lorbedex.ddb.ui.testname.presenter;

import com.lorbedex.ddb.bean.AnalysisNeedBean;

public interface AnalysisTestNamePresenter {

    void getData();

    void createOrder(int payType, AnalysisNeedBean bean, Double price, String couponId);
    void varifyorder(String oid);

}
