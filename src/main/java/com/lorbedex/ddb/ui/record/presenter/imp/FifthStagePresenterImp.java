/*
 * findData and submit are inherited from BaseImp, and the constructor sets them up with the
 * PARENTS_REOCRD find and save endpoints. Because super receives only context and sync, uniqueId
 * reaches BaseImp through buildFind and buildPost, and both are given the same id.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.FifthStagePresenter;
import com.lorbedex.ddb.ui.record.sync.FifthStageSync;

public class FifthStagePresenterImp extends BaseImp implements FifthStagePresenter {

    private Context context;
    private FifthStageSync sync;
    private UniqueId uniqueId;

    public FifthStagePresenterImp(Context context, FifthStageSync sync, UniqueId uniqueId) {
        super(context, sync);
        this.context = context;
        this.sync = sync;
        this.uniqueId = uniqueId;

        buildFind(API.PARENTS_REOCRD_FIND, uniqueId);
        buildPost(API.PARENTS_REOCRD_SAVE, uniqueId);
    }
}
