/*
 * Declares one load whose whole query arrives in a DtDetailsBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.DtDetailsBean;

public interface DtDetailsPresenter {
    void getData(DtDetailsBean bean);
}
