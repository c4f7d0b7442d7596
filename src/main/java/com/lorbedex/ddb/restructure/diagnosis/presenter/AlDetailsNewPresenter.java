/*
 * Declares a single data load whose input is carried in an AlDetailsNewBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsNewBean;

public interface AlDetailsNewPresenter {
    void getData(AlDetailsNewBean bean);
}
