/*
 * Declares one load whose parameters arrive bundled in a MoreDtGetBean.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtGetBean;

public interface MoreDtPresenter {
    void getData(MoreDtGetBean data);
}
