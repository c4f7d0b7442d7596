/*
 * findData and submit are inherited from BaseImp, which the constructor configures with the
 * PARENTS_REOCRD find and save endpoints. uniqueId is given to super rather than to the build
 * calls, and the sync argument accepts any MyBaseSync.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.Record4_10Presenter;
import com.lorbedex.ddb.ui.record.sync.Record4_10Sync;

public class Record4_10PresenterImp extends BaseImp implements Record4_10Presenter {

    private Context context;

    private Record4_10Sync sync;

    private UniqueId uniqueId;

    public Record4_10PresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);

        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
