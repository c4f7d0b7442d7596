/*
 * findData and submit are inherited from BaseImp. The three-argument super call carries uniqueId,
 * so the following buildFind and buildPost calls supply only the PARENTS_REOCRD endpoints. Any
 * MyBaseSync is accepted as sync.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.RecordVerbPresenter;
import com.lorbedex.ddb.ui.record.sync.RecordVerbSync;

public class RecordVerbPresenterImp extends BaseImp implements RecordVerbPresenter {

    private Context context;
    private RecordVerbSync sync;
    private UniqueId uniqueId;

    public RecordVerbPresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);
        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }

}
