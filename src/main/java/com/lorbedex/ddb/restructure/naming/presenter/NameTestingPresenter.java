/*
 * Contract for loading data and for creating an order from a type, a NameTestingBean and a
 * NameTestingUserBean.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.NameTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;

public interface NameTestingPresenter {

    void getData();

    void setOrder(int type, NameTestingBean bean, NameTestingUserBean newBean);
}
