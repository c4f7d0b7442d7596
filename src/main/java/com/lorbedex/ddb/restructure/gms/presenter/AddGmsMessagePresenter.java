/*
 * Declares the two calls for adding GMS data: loading baby data for the form, and saving an
 * AddGMSUploadBean.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

import com.lorbedex.ddb.restructure.gms.entity.AddGMSUploadBean;

/**
 * Implemented in this package by a plain presenter and by one that also shows a circular upload
 * progress dialog.
 */
public interface AddGmsMessagePresenter {
    void getSyncData();

    void save(AddGMSUploadBean addGMSUploadBean);
}
