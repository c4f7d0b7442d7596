/*
 * Behaviour comes from BaseImp's inherited findData and submit. The constructor hands uniqueId to
 * super, then names the PARENTS_REOCRD find and save endpoints without repeating the id. The sync
 * argument is typed MyBaseSync.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.RecordCheckPresenter;
import com.lorbedex.ddb.ui.record.sync.RecordCheckSync;

public class RecordCheckPresenterImp extends BaseImp implements RecordCheckPresenter {

    private Context context;

    private RecordCheckSync sync;

    public RecordCheckPresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);
        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }

}
