/*
 * uniqueId is passed to BaseImp three ways: through the three-argument super call, through
 * buildFind and through buildPost. The sync parameter is typed MyBaseSync rather than
 * FourthStageSync, so any MyBaseSync is accepted. findData and submit are inherited from BaseImp.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.FourthStagePresenter;
import com.lorbedex.ddb.ui.record.sync.FourthStageSync;

public class FourthStagePresenterImp extends BaseImp implements FourthStagePresenter {

    private FourthStageSync sync;

    private Context context;

    private UniqueId uniqueId;

    public FourthStagePresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);
        buildFind(API.PARENTS_REOCRD_FIND, uniqueId);
        buildPost(API.PARENTS_REOCRD_SAVE, uniqueId);
    }
}
