/*
 * HdbbxxPresenterImp implements getData as a GET and savaData as an encrypted multipart POST.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

import com.lorbedex.ddb.restructure.prove.entity.HdbbxxSavaBean;

public interface HdbbxxPresenter {
    void getData();
    void savaData(HdbbxxSavaBean hdbbxxSavaBean);
}
