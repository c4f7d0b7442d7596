/*
 * Declares a presenter that loads data from a JzsAddGetBean and deletes using a MyJzsDelBean.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.JzsAddGetBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsDelBean;

public interface JzsAddPresenter {

    void getData(JzsAddGetBean bean);

    void delData(MyJzsDelBean bean);
}
