/*
 * Declares a single save call that takes a GMSUploadBean.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

import com.lorbedex.ddb.restructure.gms.entity.GMSUploadBean;

public interface GMSUploadPresenter {
    void save(GMSUploadBean addGMSUploadBean);
}
