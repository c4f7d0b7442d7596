/*
 * Contract of six loaders, one for the header and five numbered sections, each taking the same
 * NameTestingUserBean.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;

public interface NameTestingDetailsPresenter {

    void getDataHead(NameTestingUserBean userBean);

    void getDataFirst(NameTestingUserBean userBean);

    void getDataSecond(NameTestingUserBean userBean);

    void getDataThird(NameTestingUserBean userBean);

    void getDataFourth(NameTestingUserBean userBean);

    void getDataFive(NameTestingUserBean userBean);
}
