/*
 * findData and submit come from BaseImp. uniqueId reaches BaseImp through the three-argument super
 * call, so buildFind and buildPost take only the PARENTS_REOCRD endpoints. The constructor's sync
 * parameter is typed Record1_3Sync.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.Record1_3APresenter;
import com.lorbedex.ddb.ui.record.sync.Record1_3Sync;

public class Record1_3APresenterImp extends BaseImp implements Record1_3APresenter {

    private Context context;

    private Record1_3Sync sync;

    private UniqueId uniqueId;

    public Record1_3APresenterImp(Context context, Record1_3Sync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);

        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
