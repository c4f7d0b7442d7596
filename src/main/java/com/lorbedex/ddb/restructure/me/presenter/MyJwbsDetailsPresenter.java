/*
 * Declares a presenter that loads through a MyJwbsGetBean and deletes through the MyJzsDelBean
 * type that JzsAddPresenter also uses.
 */
package com.lorbedex.ddb.restructure.me.presenter;

import com.lorbedex.ddb.restructure.me.entity.MyJwbsGetBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsDelBean;

public interface MyJwbsDetailsPresenter {

    void getData(MyJwbsGetBean bean);

    void delData(MyJzsDelBean bean);
}
