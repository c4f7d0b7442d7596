/*
 * Declares getData and getCui, which both take the same MyZxGetBean input type.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.MyZxGetBean;

public interface MyZxResultPresenter {
    void getData(MyZxGetBean bean);

    void getCui(MyZxGetBean bean);
}
