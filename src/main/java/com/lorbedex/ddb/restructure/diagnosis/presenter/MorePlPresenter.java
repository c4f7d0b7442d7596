/*
 * Declares one load whose parameters arrive bundled in a MorePlGetBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlGetBean;

public interface MorePlPresenter {
    void getData(MorePlGetBean data);
}
