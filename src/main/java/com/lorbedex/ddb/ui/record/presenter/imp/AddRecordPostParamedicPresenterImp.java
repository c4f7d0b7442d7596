/*
 * The class declares neither findData nor submit, so both come through BaseImp; the constructor's
 * only job is to configure BaseImp with the PARENTS_REOCRD find and save endpoints. uniqueId is
 * handed to the find step, while buildPost here receives the save endpoint alone, and the
 * two-argument super call does not pass uniqueId.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.app.Activity;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.AddRecordPostParamedicPresenter;
import com.lorbedex.ddb.ui.record.sync.AddRecordPostParamedicSync;

public class AddRecordPostParamedicPresenterImp extends BaseImp implements AddRecordPostParamedicPresenter {

    private UniqueId uniqueId;

    private Activity activity;

    private AddRecordPostParamedicSync sync;

    public AddRecordPostParamedicPresenterImp(Activity activity, AddRecordPostParamedicSync sync, UniqueId uniqueId) {
        super(activity, sync);
        this.uniqueId = uniqueId;
        this.activity = activity;

        this.sync = sync;

        buildFind(API.PARENTS_REOCRD_FIND, uniqueId);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
