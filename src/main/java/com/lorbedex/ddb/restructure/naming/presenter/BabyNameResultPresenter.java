/*
 * Contract for requesting two kinds of generated names, fetching two prices, and creating a prepay
 * order from a chosen price and the naming form.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.restructure.naming.entity.NameBabyBean;

public interface BabyNameResultPresenter {

    void getDataMei(NameNewBean newBean);
    void getDataRu(NameNewBean newBean);
    void getPayMeiOne();
    void getPayMeiTwo();
    void setOrderMei(int type, NameBabyBean infoBean, NameNewBean newBean, int change);
}
