/*
 * Contract for loading data and for placing an order from a type, a NameRepeatBean and a URL
 * string.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

import com.lorbedex.ddb.restructure.naming.entity.NameRepeatBean;

public interface NameRepeatPresenter {

    void getData();
    void setOrder(int type, NameRepeatBean bean, String url);
}
